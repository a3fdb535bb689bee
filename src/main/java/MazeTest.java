/*
 * Hosts one gameBoard at a time in the center of a BorderLayout and keeps the level and time limit
 * that each new board reads while it is built. newGame swaps in a fresh board and sets
 * initializing, so the next paint sends STARTNOW to that board and starts its timers.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Graphics;

// Applet that hosts the maze game board

public class MazeTest extends Applet
{
       gameBoard playArea;

       boolean initializing;

       boolean useLevels=false;
       int timeLimit=90;
       int  currLevel=1;

       // init -- add in the game board

       public synchronized void init()
	 {
         setLayout( new BorderLayout() );

	 // A LEVELS value starting with Y or y turns on twenty levels; without it getMaxLevel returns
	 // 1 and the level never advances.
	 String value=getParameter("LEVELS");
	 if ( value != null && value.toUpperCase().startsWith("Y") )
           useLevels = true;

         newGame();
	 }

	 public synchronized void start()
         {
         playArea.start();
         }

	 public synchronized void stop()
         {
         playArea.stop();
         }

	 public void newGame()
          {
          if ( playArea != null ) 
             {
             // The old board's timers and side panel are halted before it is dropped.
             playArea.stop();
             remove( playArea );
             playArea=null;
             }
          // Set before the board is added, so STARTNOW reaches the board only after it has been
          // painted.
          initializing = true;
          playArea = new gameBoard(this);
          add ( "Center", playArea );
	  validate();
          repaint();
	 }

        public int getMaxLevel() 
          {
          // The cap of 20 bounds how far mazeEvent can raise the level.
          return useLevels ? 20 : 1;
          }

        public int getCurrentLevel()
          {
          return currLevel;
          }

       public int getTimeLimit()
          {
          return timeLimit;
          }

       public void setCurrentLevel( int currLevel )
          {
          this.currLevel = currLevel;
	  }

       public void setTimeLimit( int timeLimit )
          {
          this.timeLimit = timeLimit;
	  }

       /**
        * Skips clearing the background and goes straight to paint.
        */
       public void update( Graphics g )
        {
	paint( g );
	}

       public synchronized void paint( Graphics g )
	{
        paintComponents( g );
        if ( initializing )
          {
          playArea.mazeEvent( mazeEvents.STARTNOW );
          initializing=false;
          }
        }
}
