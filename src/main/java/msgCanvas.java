/*
 * Shows one line of text in black on white and, on request, blinks it from a background thread
 * that swaps the text and background colors ten times at half-second steps, then restores the
 * normal pair. setMiscMsg halts any running blink and resets the colors. flicker starts a thread
 * only when none is running, and stop ends it.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

 class msgCanvas extends Canvas implements Runnable {
    String   outMsg;
    Color    foreNormal, backNormal;
    Color    foreColor, backColor;
    Thread   kicker;
    int      height, width;
    msgCanvas( int width, int height )
    {
	resize(width,height);
	this.width=width;
	this.height=height;
	foreNormal=Color.black;
	backNormal=Color.white;
	setMiscMsg("");
    }	
	void setMiscMsg(String newMsg) 
    {
	// Stop any previous one and allow to level set to old stuff
	if (kicker != null)
 	    {
	    kicker.stop(); kicker=null;
	    }
	outMsg=newMsg;
	foreColor=foreNormal;
	backColor=backNormal;
	repaint();
    }
    public synchronized void flicker() {
	if (kicker==null)
	    {
	    kicker=new Thread(this);
	    kicker.start();
	    }
    }
    public synchronized void stop() {
	if (kicker != null)
	    {
	    kicker.stop(); kicker=null;
	    }
    }
    public synchronized void start() {
    }

    public void run() {
	Color  clr;
	int animWait;
	int n;
	// After ten swaps, an even count, the colors are back where they began.
	for (n=0;n<10;n++)
	    {
	    clr=foreColor;
	    foreColor=backColor;
	    backColor=clr;
	    setBackground(backColor);
	    repaint();
	    animWait=500;
	    try
		{
		Thread.currentThread().sleep(animWait);
		} catch (InterruptedException e) {}
	    }
	// Done...however the time...stop the thread
	foreColor=foreNormal;
	backColor=backNormal;
	repaint();
	kicker=null;
	}
    public synchronized void paint(Graphics g)
    {
	g.setColor(foreColor);
	// The text baseline sits at half the canvas height, 5 pixels from the left.
	g.drawString(outMsg,5,height/2);
	}
    }
