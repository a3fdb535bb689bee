import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

/**
  *  Hourglass - canvas that displays the contents of an hour glass(!)
  */
    class hourGlass extends Canvas implements Runnable {
	/**
	 * Animation thread. Setting it to null, or TimeLeft reaching 0, ends run(); stopped records
	 * whether start() must make a new one.
	 */
	Thread kicker;       // thread which does the animation clock regen
	boolean stopped;     // thread is currently stopped
	int height, width;    // entire canvas display height and width
	int OrigTimeLeft;    // total time displayed is 100%
	int TimeLeft;        // what remains of the lobbed TIL
	int lastTopHeight, lastBotHeight; // last top, bottom heights indicator
	boolean paintall;    // if paintall=T, then use parent paint

	int timerWid;        // drawing width (vs. actual width)
	int timerHeight;     // drawing height
	int midTimerHeight;  // center of displayed hour glass
	// Now define the "flex" points for the 4 possible corners
	// within the hour glass.  This filler will start below
	// the top flex and rise to the bot flex.  The top flex
	// indicator will start at the top and fall to the top flex
	int leftFlex, topFlex, rightFlex, botFlex;

	// Fill displays...I've now got three: 1 for water (top)
	// 1 for dirt (bottom) and another for the "rain" (nice touch)
	int yRainShift;
	int DropWid, DropHt;
	int xRain, yRainCenters;

	hourGlass( int width, int height, int maxTime )
	// @param   width, height: DRAWING AREA for hourglass
	// @param   maxTime: initial contents @ 100%
	    {
	    resize(width,height);
	    this.height=height;
	    this.width=width;
	    OrigTimeLeft=maxTime;
	    TimeLeft=maxTime;
	    timerWid=this.width;
	    // Halving and then doubling rounds an odd height down to even, so both halves mirror
	    // exactly: height 101 gives mid 50 and timerHeight 100.
	    midTimerHeight=this.height/2;
	    timerHeight=2*midTimerHeight;
	    // Neck spans 40%-60% of the width and the slopes begin 15% in from each end: width 100
	    // gives flex 40/60, height 200 gives flex 30/170.
	    leftFlex=timerWid*4/10;
	    rightFlex=timerWid-leftFlex;
	    topFlex=timerHeight*3/20;
	    botFlex=timerHeight-topFlex;
	    lastTopHeight=0;
	    lastBotHeight=timerHeight;

	    yRainShift=0;
	    // Drops are half the neck width and centred in it: neck 40..60 gives DropWid 10 and xRain
	    // 45; drop centres sit 1.5 drop heights apart (15).
	    DropWid=(rightFlex-leftFlex)/2;
	    DropHt=DropWid;
	    xRain=(leftFlex+rightFlex)/2 - DropWid/2;
	    yRainCenters=(int)((3.0/2.0)*DropHt); 
	    paintall=true;
	    stopped=false;
	    // The clock starts at construction, so repaints begin before start() is ever called.
	    kicker=new Thread(this);
	    kicker.start();
	    }

	/**
	
	  * THREAD METHODS
	
	*/

    	public synchronized void stop() {
	    if (!stopped)
		{
		if (kicker != null)
		    {
		    kicker.stop(); kicker=null;
		    }
		stopped=true;
		}
	    }
    	public synchronized void start() {
		if (stopped)
		{
		kicker=new Thread(this);
		kicker.start();
		stopped=false;
		}
	    }

	/**
	
	  * RUN EVENT FOR THREAD
	
	*/

	public void run() 
	    {
	    int animWait;
	    Thread.currentThread().setPriority(4);
	    // Loop stops once time is used up, so the glass freezes at empty.
	    while (TimeLeft>0 &&
		    kicker != null)
		{
		animWait=250;
		try {
		Thread.currentThread().sleep(animWait);
		} catch (InterruptedException e) {	}
		// Checked again because stop() may have cleared kicker during the sleep.
		if (kicker != null)
		    repaint();
		}
	    }
	/**
	
	  * ROUTINES SPECIFICALLY SET BY USER 
	
	*/

	// Sets the remaining TIL value to be displayed
	public synchronized void setValue(int TILToBeDisplayed)
	    {
	    TimeLeft=TILToBeDisplayed;
	    repaint();
	    }

	/**
	
	  * SPECIAL PAINT ROUTINE
	
	*/
    	public synchronized void paint(Graphics g) 
	    {
	    int yOrigin;
	    int x,y;
	    int maxx;
	    int fillLim;
	    int j;
	    // Local host data - position before height, etc. change
	    yOrigin=lastTopHeight;
	    int yBot=lastBotHeight;
	    // What about the water above the filler?
	    if (lastTopHeight>0)
		{
		g.setColor(Color.blue);
		fillLim=Math.min(lastTopHeight,topFlex);
		g.fillRect(0,0,timerWid,fillLim);
		}
	    //  A small flat section of red may be needed
	    //  below the blue region
	    g.setColor(Color.red);
	    if (lastTopHeight<topFlex)
		{
		g.fillRect(0,lastTopHeight,timerWid,topFlex-lastTopHeight);
		yOrigin=topFlex;
		}
	    // What about the "transition" from blue to red as we descend
	    // thru flex points?
	    int[] XTri=new int[4], YTri=new int[4];  // DRAW SHAPES
	    y=yOrigin;
	    // If any water below flex, do the fill
	    x=(int)Math.ceil( (double) leftFlex /
			(double) (midTimerHeight-topFlex)*
			(double) (y-topFlex)
		      );
	    maxx=timerWid-x;
	    if (yOrigin>topFlex)
		{
		XTri[0]=0; YTri[0]=topFlex;
		XTri[1]=timerWid; YTri[1]=topFlex;
		XTri[2]=maxx; YTri[2]=yOrigin;
		XTri[3]=x; YTri[3]=yOrigin;
		g.setColor(Color.blue);
		g.fillPolygon(XTri,YTri,4);
		}
	    // If water does not fill past midTimerHeight, 
	    // need this next paint as well
	    if (lastTopHeight<midTimerHeight)
		{
		XTri[0]=x; YTri[0]=y;
		XTri[1]=maxx; YTri[1]=y;
		XTri[2]=rightFlex; YTri[2]=midTimerHeight;
		XTri[3]=leftFlex; YTri[3]=midTimerHeight;
		g.setColor(Color.red);
		g.fillPolygon(XTri,YTri,4);
		}
	    // That does it for the top (blue) half
	    // Must tackle the bottom half now
	    y=Math.min(yBot,botFlex);
	    // Same wall for the lower half. Both factors are negative, so x is 0 at botFlex and
	    // leftFlex at the midline.
	    x=(int)Math.ceil( (double) leftFlex /
			(double) (midTimerHeight-botFlex)*
			(double) (y-botFlex)
		      );
	    maxx=timerWid-x;
	    // Start with the easy portions
	    XTri[0]=leftFlex; YTri[0]=midTimerHeight;
	    XTri[1]=rightFlex; YTri[1]=midTimerHeight;
	    XTri[2]=maxx; YTri[2]=y;
	    XTri[3]=x; YTri[3]=y;
	    g.setColor(Color.blue);
	    g.fillPolygon(XTri,YTri,4);
	    // Now do the red stuff in transition
	    if (yBot<botFlex)
		{
		XTri[0]=x; YTri[0]=y;
		XTri[1]=maxx; YTri[1]=y;
		XTri[2]=timerWid; YTri[2]=botFlex;
		XTri[3]=0; YTri[3]=botFlex;
		g.setColor(Color.red);
		g.fillPolygon(XTri,YTri,4);
		}
	    // Bottom is mostly blue...start with some blue 
	    // from transition
	    if (yBot>=botFlex)
		{
		g.setColor(Color.blue);
		g.fillRect(0,botFlex,timerWid,
			   yBot-botFlex+1);
		}
	    // Blue must now give over to red
	    yOrigin=Math.max(yBot,botFlex);
	    g.setColor(Color.red);
	    g.fillRect(0,yOrigin,timerWid,
		timerHeight-yOrigin);
	    // Okay...finally, the RAIN...
	    // Sticky issue here...the "rain" should fall thru the
	    // HOLE below the top water (big blue).
	    // Holes in red below mid-top...these will clear up by next draw
	    j=midTimerHeight;
	    // Draw in RED first
	    g.setColor(Color.red);
	    // Drops are laid down yRainCenters apart, from the neck to the current bottom level.
	    while (j+DropHt < yBot)
		{
		g.fillOval(xRain,j,DropWid,DropHt);
		j=j+yRainCenters;
		}
	    // Drops shift down by the current frame offset, and the vacated strip at the neck is
	    // refilled with background blue.
	    g.copyArea(xRain,midTimerHeight,DropWid,yBot-midTimerHeight
			-yRainShift,0,yRainShift);
	    g.setColor(Color.blue);
	    g.fillRect(xRain,midTimerHeight,DropWid,yRainShift);
	    // And only one more thing to do
	    paintall=false;
	    }
	public synchronized void update(Graphics g)
	    {
	    // Until paint() has run once, the full clear-and-paint path is used. After that only the
	    // changed strips are drawn.
	    if (paintall)
		{
		super.update(g);
		return;
		} 
	    // Must do an "optimized" update
	    int x, y;
	    int minx, maxx, maxy;
	    int fillLim;
	    // First, refiguring all the numbers
	    // Desired percent (depending on TIL)
	    int newPercent=(100*TimeLeft+(OrigTimeLeft-1))/OrigTimeLeft;
	    // 100% puts the top level at 0 (top full); 0% puts it at the midline. The bottom level
	    // mirrors it about the centre.
	    int yTop=midTimerHeight-midTimerHeight*newPercent/100;
	    int yBot=timerHeight-yTop;
	    // The water/dirt below the mid-line all easy
	    // Need YORIGIN for yShift
	    int yOrigin=midTimerHeight;
	    int yShift=1;
	    // Copy the "rain" below midtimer down a step
	    // Fill in the void at the top of the drop fall dist
	    g.setColor(Color.red);
	    // Clamped so copyArea never gets a negative height when the bottom level reaches the neck.
	    maxy=yBot-midTimerHeight-yShift;
	    if (maxy<0) maxy=0;
	    g.copyArea(xRain,midTimerHeight,DropWid,maxy,0,yShift);
	    g.setColor(Color.blue);
	    g.fillRect(xRain,midTimerHeight,DropWid,yShift);
	    // No its time for one more drop!!
	    yRainShift=(yRainShift+1)%yRainCenters;
	    if (yRainShift==0)
		{
		g.setColor(Color.red);
		g.fillOval(xRain,yOrigin,DropWid,DropHt);
		}
	    // Much easier than regular paint...
	    // What about the water above the filler?
	    if (yTop>0)
		{
		g.setColor(Color.blue);
		fillLim=Math.min(yTop,topFlex);
		// Paints only the band between the last and new top level. Relies on lastTopHeight
		// matching what is on screen.
		fillLim-=lastTopHeight;
		g.fillRect(0,lastTopHeight,timerWid,fillLim);
		}
	    // What about the "transition" from blue to red as we descend
	    // thru flex points?
	    int[] XTri=new int[4], YTri=new int[4];  // DRAW SHAPES
	    // Be sure you are not above final position...
	    y=yTop;
	    if (yTop<topFlex) y=topFlex;
	    x=(int)Math.ceil( (double) leftFlex /
			(double) (midTimerHeight-topFlex)*
			(double) (y-topFlex)
		      );
	    maxx=timerWid-x;
	    // If any water below flex, do the fill...sameish
	    if (yTop>topFlex)
		{
		// Starts at the previous level so sloped water already drawn is not repainted.
		yOrigin=Math.max(topFlex,lastTopHeight);
		// Need new "origin" only for BLUE fill part
		minx=(int)Math.floor( (double) leftFlex /
			(double) (midTimerHeight-topFlex)*
			(double) (yOrigin-topFlex)
		      );
		int edgeMaxx=timerWid-minx;
		XTri[0]=minx; YTri[0]=yOrigin;
		XTri[1]=edgeMaxx; YTri[1]=yOrigin;
		XTri[2]=maxx; YTri[2]=y;
		XTri[3]=x; YTri[3]=y;
		g.setColor(Color.blue);
		g.fillPolygon(XTri,YTri,4);
		}
	    // NOW FOR THE BOTTOM HALF - SHOULDN'T BE TOO HARD...
	    // First finder the conversion points at the bottom
	    // FOR BOT HALF - WATCH OUT FOR yBot > botFlex
	    y=yBot;
	    if (yBot>botFlex) y=botFlex;
	    x=(int)Math.ceil( (double) leftFlex /
			(double) (midTimerHeight-botFlex)*
			(double) (y-botFlex)
		      );
	    maxx=timerWid-x;
	    // If any dirt above flex, do the fill...sameish
	    if (yBot<botFlex)
		{
		// Red runs from the new bottom level down to the flex, the same shape paint() draws.
		XTri[0]=x; YTri[0]=y;
		XTri[1]=maxx; YTri[1]=y;
		XTri[2]=timerWid; YTri[2]=botFlex;
		XTri[3]=0; YTri[3]=botFlex;
		g.setColor(Color.red);
		g.fillPolygon(XTri,YTri,4);
		}
	    // Bottom is mostly blue...in both "optimized" and "total"
	    // Which means...there is ONLY some "red" to paint
	    yOrigin=Math.max(yBot,botFlex);
	    g.setColor(Color.red);
	    // Fills down to the previous bottom level, the only area that changed.
	    g.fillRect(0,yOrigin,timerWid,
		lastBotHeight-yOrigin);
	    // And of course, remember for a rainy DAY
	    lastTopHeight=yTop;
	    lastBotHeight=yBot;
	    }
	}
