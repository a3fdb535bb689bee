import java.awt.Graphics;

/**
  *  hourGlassTimer - a descending time indicator of a game that
  *   displays outputs using a graphic representation of an hour glass.
  * 
  *  THIS CLASS EXTENDS THE BASIC/BASE GAMETIMER
  *  
  */
    public class hourGlassTimer extends GameTimer {
    	hourGlass  ourHourGlass;

	/**
	  *     Special constructor  
	  */
	    public hourGlassTimer( int winWid, int winHt,
		int timeLimit ) 
		{
		super(winWid,winHt,timeLimit);
		// Canvas covers the whole timer area and treats timeLimit as 100%.
		ourHourGlass=new hourGlass(winWid,winHt,timeLimit);
		add(ourHourGlass);
		}

	/**
	  *     ADDITIONAL START-STOP ROUTINES
	  */
		public void stop() {
		    ourHourGlass.stop();
		    super.stop();
		    }
		public void start() {
		    ourHourGlass.start();
		    super.start();
		    }
	    public synchronized void paint(Graphics g)
	    // Show as an hour glass
		{
		// Draws nothing itself. The remaining time goes to the canvas, which repaints.
		ourHourGlass.setValue(getTimeLeft());
		}
	}
