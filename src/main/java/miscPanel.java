import java.awt.Button;
import java.awt.Choice;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

/**  
  * miscPanel - side panel holding the level and time limit
  * choices, the start button and the one-line message board
  *
  */
   class miscPanel extends Panel 
	{
	msgCanvas   aMsgBoard;
	Choice lvlList;
	Choice timerList;
	MazeTest aGame;
	// This is just a display panel -- who cares what
	// sizes they are -- let component handle it
	miscPanel( int wid, int ht, int TIL,
	  int level0, int maxlevel, MazeTest aGame )
	   {
	   this.aGame=aGame;
	   GridBagLayout  gb=new GridBagLayout();
	   setLayout(gb);
	   GridBagConstraints  gw=new GridBagConstraints();
	   // Add the level indicator
	   lvlList=new Choice();
	   int lvl; boolean showLevelList=true;
	   for (lvl=0;lvl<maxlevel;lvl++)
	       lvlList.addItem("Level "+(lvl+1));
	   // Levels are 1-based, list indexes 0-based. setLevelChoice does the shift.
	   setLevelChoice(level0);
	   // Add the cute labels
           if (maxlevel==1)
	       showLevelList=false;
	   Label blankLabel=new Label("");
	   Button startButton=new Button("START NEW GAME");
	   Label timeLabel=new Label("Time Limit:",Label.CENTER);
	   timerList=new Choice();
	   // 35 entries from 20 to 190 seconds, in steps of 5.
	   for (lvl=0;lvl<35;lvl++)
	       timerList.addItem(""+(lvl*5+20)+" Seconds");
	   // Inverse of the list mapping: TIL 45 gives index 5. Values between steps round down to the
	   // step below.
	   lvl=(TIL-20)/5;
	   timerList.select(lvl);
	   // Force the panel to add the non-canvas objects 
	   validate();
	   // Add the one-liner messager
	   int xsize=wid;
	   // Message board takes four fifths of the given height.
	   int ysize=4*ht/5;
	   aMsgBoard=new msgCanvas(xsize,ysize);
	   // No need to tamper with msgboard - starts
	   // blank naturally
	   // Now add in order with WIDTH = REMAINDER
	   gw.fill=GridBagConstraints.NONE;
	   // REMAINDER puts each component on its own row, in the order added.
	   gw.gridwidth=GridBagConstraints.REMAINDER;
	   gw.gridheight=1;
	   /* ALL ADDED OBJECTS IN GRID BAG */
	   if (showLevelList)
	       {
	       // Only shown when there is more than one level. lvlList is still filled and selected
	       // either way.
	       gb.setConstraints(lvlList,gw);
	       add(lvlList);
	       }
	   /* HOPE WE DONT HAVE TO TOUCH ASPECTS OF LABELD */
	   gb.setConstraints(blankLabel,gw);
	   add(blankLabel);
	   gb.setConstraints(startButton,gw);
	   add(startButton);
	   gb.setConstraints(timeLabel,gw);
	   add(timeLabel);
	   gb.setConstraints(timerList,gw);
	   add(timerList);
	   gb.setConstraints(aMsgBoard,gw);
	   add(aMsgBoard);
	   }


	/**
	
	  *     The PUBLIC access methods
	
	*/
	void setMiscMsg(String s)
	    {
	    aMsgBoard.setMiscMsg(s);
		aMsgBoard.flicker();
	    }
        public void setLevelChoice(int level)
           {
           lvlList.select(level-1);
           }
	/**
	
	  *  Event Handling - PASS CHOICE CHANGES UP TO THE GAME
	
	*/
	  public boolean action(Event e,Object o)
	    {
	    if (e.target==timerList)
	        {
	        // Translate to time limit and pass up stream
		int newLim=timerList.getSelectedIndex()*5+20;
		// Same index-to-seconds mapping used to fill the list.
		aGame.setTimeLimit(newLim);
	        return true;
		}
	    if (e.target==lvlList)
	        {
	        // Tell main applet to change level
		int newLvl=lvlList.getSelectedIndex()+1;
		// Back to the 1-based level number.
		aGame.setCurrentLevel(newLvl);
		return true;
		}
	    return false;
	    }
	/**
	
	  *     Special entry points 
	
	  *     Both stop any flickering of the message board
	
	*/
	void stop()
	    {
	    aMsgBoard.stop();
	    }
	void start() 
	    {
	    // Stops flicker as well, matching the block comment above.
	    aMsgBoard.stop();
	    }

    	public synchronized void paint(Graphics g) 
	    {
	    this.paintComponents(g);
	    }
	}
