  /**
   * Callback that hands a listener one integer event code, such as the two constants declared
   * here.
   */
  public interface mazeEvents {
    public final static int MAZEDONE=1;
    public final static int STARTNOW=2;
    public void mazeEvent(int eventID);
}
