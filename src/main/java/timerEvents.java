/**
 * Callback with no arguments that implementers receive through timerExpire.
 */
public interface timerEvents {
    public void timerExpire();
}
