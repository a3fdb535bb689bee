/*
 * Builds one round of the game: a maze sized by the current level, an hourglass timer and a
 * countdown timer set to the host's time limit, a dot counter and a side panel, arranged in a
 * GridBagLayout. The board listens to the countdown timer for expiry and to the maze for
 * completion, and either one sets gameOver. The host's STARTNOW starts the timers, stop halts
 * them, and start resumes them only while the round is not over.
 */
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

//
// Create a maze and attach it to the status panels.
//

class gameBoard extends Panel
  implements timerEvents, mazeEvents
{ 
  Maze aMaze; 
  hourGlassTimer aTimer;
  countDownTimer bTimer;
  miscPanel miscItems;

  MazeTest aGame;

  boolean stopped;
  boolean gameOver;

   gameBoard( MazeTest aGame )
   {
   this.aGame = aGame;
   stopped = false;
   gameOver = false;

   GridBagLayout layout1 = new GridBagLayout();
   setLayout(layout1);
   GridBagConstraints constraints1 = new GridBagConstraints();

   // Create the maze

   int level = aGame.getCurrentLevel();

   // Each level adds one cell across and down; level 1 gives 16 by 15 cells, which the maze
   // doubles into a 32 by 30 grid.
   int nWid = 15+level;
   int nHt  = 14+level;

   // One more dot every two levels: levels 1 and 2 hide 10, levels 3 and 4 hide 11, and level 20
   // hides 19.
   int nDots = 10+(level-1)/2;

   // Playing field size:
   int maxWid = 420;
   int maxHt = 350;

   // Bigger areas on later levels slow the shrinking of cells: at level 13 there are 28 cells
   // across, a 56-wide grid plus border, so 480/58 gives 8 pixels per cell.
   if ( level > 5 ) { maxWid = 460; maxHt = 380; }
   if ( level > 12 ) { maxWid = 480; maxHt = 380; }

   aMaze = new Maze( 0, 0, maxWid, maxHt, nWid, nHt, nDots );

   // Create the timer

   int timeLimit = aGame.getTimeLimit();

   aTimer = new hourGlassTimer( 100, 200, timeLimit );
   // Timers are created stopped; mazeEvent(STARTNOW) starts them after the first paint.
   aTimer.stop();

   int countdownWid = 50;
   // Three-digit time limits need a wider countdown display.
   if ( timeLimit > 99 ) countdownWid = 75;
   bTimer = new countDownTimer( countdownWid, 24, timeLimit );
   bTimer.stop();


   // Create a numeric display to show how much is left to do

   numericDisplay theCounter = new numericDisplay( 100, 50, 2 );

   // Attach the side windows to the maze
   
   bTimer.expireNotify(this);
   // The maze calls mazeEvent(MAZEDONE) on this board once its remaining dots reach zero;
   // setDotCounter shows the starting count right away.
   aMaze.mazeNotify(this);
   aMaze.setDotCounter( theCounter );

   // Create the side windows and decorations

   int maxLevel = aGame.getMaxLevel();

   miscItems = new miscPanel( 120, 150, timeLimit, level, maxLevel, aGame );

   constraints1.fill = GridBagConstraints.NONE;
   constraints1.gridwidth = 1;
   constraints1.gridheight = 3;

   layout1.setConstraints(miscItems, constraints1);
   add(miscItems);

   constraints1.gridwidth = 1;
   constraints1.gridheight = 1;

   constraints1.gridwidth = 1;
   constraints1.gridheight = 2;
   // The maze sits right of the side panel, two rows tall, with 5 pixels of space on each side.
   constraints1.insets = new Insets( 0,5,0,5 ); 
   layout1.setConstraints(aMaze, constraints1);
   add(aMaze);
   
   constraints1.gridheight = 1;
   constraints1.insets = new Insets( 0,0,0,0 ); 
   // REMAINDER ends the row after the counter, so the clock box starts the next row, where the
   // panel and maze still extend.
   constraints1.gridwidth = GridBagConstraints.REMAINDER;
   constraints1.gridheight = 1;
	        
   layout1.setConstraints(theCounter, constraints1);
   add(theCounter);
   constraints1.gridheight = 1;
   
   // A nested panel stacks the hourglass above the countdown, REMAINDER putting each on its own
   // row.
   Container clockbox = new Panel();
   GridBagLayout layout2 = new GridBagLayout();
   clockbox.setLayout(layout2);
   GridBagConstraints constraints2 = new GridBagConstraints();

   constraints2.fill = GridBagConstraints.NONE;
   constraints2.gridwidth = GridBagConstraints.REMAINDER;
   constraints2.gridheight = 1;

   layout2.setConstraints( aTimer, constraints2 );
   clockbox.add( aTimer );

   constraints2.gridwidth = GridBagConstraints.REMAINDER;
   layout2.setConstraints(bTimer, constraints2);
   clockbox.add(bTimer);

   constraints1.gridwidth = GridBagConstraints.REMAINDER;
   constraints1.anchor = GridBagConstraints.SOUTH;

   layout1.setConstraints(clockbox, constraints1);
   add(clockbox);
   constraints1.anchor = 0;

   }

   void stop()
     {
     // The flag makes repeat calls do nothing and tells start whether the timers were halted.
     if ( !stopped )
       {
       if ( aTimer != null ) aTimer.stop();
       if ( bTimer != null ) bTimer.stop();
       stopped = true;
       miscItems.stop();
       }
     }

   void start()
     {
     // Does nothing before the first stop, since the timers are started by STARTNOW instead, and
     // nothing after the round has ended.
     if ( stopped && !gameOver )
       {
       if ( aTimer != null ) aTimer.start();
       if ( bTimer != null ) bTimer.start();
       miscItems.start();
       stopped = false;
       }
     }

  // Timer event notification:

  public void timerExpire()
    {
    if (aMaze != null)
        {
        // Running out of time freezes the maze so it ignores the mouse; gameOver keeps start from
        // resuming the timers.
        aMaze.pauseMaze();
        }
      gameOver = true;
      miscItems.setMiscMsg("GAME OVER");
    }

    // Maze Event notification

    public void mazeEvent ( int code )
      {
      if ( code == MAZEDONE )
        {
        gameOver = true;
        if ( aTimer != null ) aTimer.stop();
        if ( bTimer != null ) bTimer.stop();
        miscItems.setMiscMsg("YOU WIN!!!");
        // The next board is built one level higher, capped at getMaxLevel, and the panel's level
        // choice is set to match.
        int curLevel = aGame.getCurrentLevel();
        if ( curLevel < aGame.getMaxLevel() )
          ++curLevel;
	aGame.setCurrentLevel( curLevel );
        miscItems.setLevelChoice( curLevel );
        }
      if ( code == STARTNOW )
        {
        miscItems.setMiscMsg( "GET THOSE DOTS!" );
        if ( aTimer != null ) aTimer.start();
        if ( bTimer != null ) bTimer.start();
        }
      }

      public boolean action (Event evt, Object obj)
        {
        // A START NEW GAME button press whose action event reaches this panel replaces the whole
        // board through the host.
        if ( evt.target instanceof Button 
             && "START NEW GAME".equals(obj) )
          {
	    aGame.newGame(); 
          return true;
          }
        return false;
        }

     public synchronized void paint (Graphics g)
       {
       paintComponents(g);
       }
}
