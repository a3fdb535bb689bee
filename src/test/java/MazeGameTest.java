/*
 * Plays MazeTest from end to end inside AppletViewer: starting, winning, timing out, changing
 * choices and pausing from the host. Each test builds its board with host(). It then drives the
 * board through gameBoard events, or by setting the maze's mouse position and calling update with
 * an off-screen image. Finally it checks the message board, the two timers and the level list.
 * After each test the shared game is stopped and any frame is disposed.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class MazeGameTest
{
    MazeTest game = new MazeTest();
    Frame frame;

    // Hosts the game as a page does; only a shown page paints, and the first paint starts the game.
    gameBoard host( boolean levels, boolean show )
    {
        // LEVELS=Y fills the level list; without it the list holds a single entry.
        AppletViewer page = new AppletViewer();
        if ( levels )
            page.params.put( "LEVELS", "Y" );
        game.setStub( page );
        if ( show )
            {
            frame = new Frame();
            frame.add( "Center", game );
            frame.setSize( 700, 420 );
            frame.setVisible( true );
            }
        // init() builds a new playArea, which the caller then drives.
        game.init();
        return game.playArea;
    }

    @After
    public void close()
    {
        game.stop();
        if ( frame != null )
            frame.dispose();
    }

    static String message( gameBoard board )
    {
        return board.miscItems.aMsgBoard.outMsg;
    }

    // Moves the mouse to a grid square and lets the maze follow it.
    static void steer( Maze maze, Graphics g, int gx, int gy )
    {
        // gridCenter's point goes straight into MouseX and MouseY, with no border offset added as
        // a canvas mouse event would need.
        Point p = maze.gridCenter( gx, gy );
        maze.MouseX = p.x;
        maze.MouseY = p.y;
        maze.update( g );
    }

    // Leaves a single dot, right of the cursor's start square, and steers onto it.
    static Graphics collectLastDot( Maze maze )
    {
        for ( int[] column : maze.mazeGrid )
            for ( int y = 0; y < column.length; y++ )
                if ( column[y] == maze.GRIDDOT )
                    column[y] = maze.GRIDEMPTY;
        // mazeGrid is indexed [x][y], so the only dot sits just right of the start square (0,0);
        // the count is set to match it.
        maze.mazeGrid[1][0] = maze.GRIDDOT;
        maze.dotsRemaining = 1;
        Graphics g = new BufferedImage( maze.width, maze.height, BufferedImage.TYPE_INT_RGB ).getGraphics();
        maze.update( g );
        steer( maze, g, 1, 0 );
        return g;
    }

    @Test
    public void hostedGameStartsByItself() throws Exception
    {
        gameBoard board = host( true, true );
        // Waits at most 100 × 50 ms = 5 s for the first paint to start the game.
        for ( int i = 0; i < 100 && board.bTimer.stopped; i++ )
            Thread.sleep( 50 );
        assertEquals( "GET THOSE DOTS!", message( board ) );
        assertFalse( board.aTimer.stopped );
        assertFalse( board.bTimer.stopped );
        assertEquals( 20, board.miscItems.lvlList.getItemCount() );
        // Level 1 opens with 10 dots.
        assertEquals( 10, board.aMaze.dotsRemaining );
    }

    @Test
    public void lastDotWinsOnceAndRaisesTheLevel()
    {
        gameBoard board = host( true, false );
        // The board is not shown, so nothing paints and the game is started by hand.
        board.mazeEvent( mazeEvents.STARTNOW );
        Graphics g = collectLastDot( board.aMaze );
        assertEquals( "YOU WIN!!!", message( board ) );
        assertTrue( board.aTimer.stopped );
        assertTrue( board.bTimer.stopped );
        assertEquals( 2, game.getCurrentLevel() );
        // The list is zero-based, so level 2 is index 1.
        assertEquals( 1, board.miscItems.lvlList.getSelectedIndex() );

        // Moving on after the win must not raise the level a second time.
        steer( board.aMaze, g, 3, 0 );
        assertEquals( 2, game.getCurrentLevel() );
    }

    @Test
    public void withoutLevelsWinningStaysAtLevelOne()
    {
        gameBoard board = host( false, false );
        assertEquals( 1, board.miscItems.lvlList.getItemCount() );
        // With a single level, collecting the last dot still leaves the game at level 1.
        collectLastDot( board.aMaze );
        assertEquals( 1, game.getCurrentLevel() );
    }

    @Test
    public void timeOutEndsTheGameAndFreezesTheMaze()
    {
        gameBoard board = host( true, false );
        board.mazeEvent( mazeEvents.STARTNOW );
        board.timerExpire();
        assertEquals( "GAME OVER", message( board ) );

        Maze maze = board.aMaze;
        // The top pixel of row 0 lies in the cursor's own row and would normally pull it along;
        // after game over mouseMove returns false and the cursor stays in column 0.
        assertFalse( maze.mouseMove( null, maze.borderWid + maze.gridCenter( 5, 0 ).x, maze.borderHt ) );
        maze.movecursor();
        assertEquals( 0, maze.cursorGridX );
    }

    static void choose( Choice choice, int index )
    {
        // Calling select() alone raises no event, so the action event that a user's choice would
        // bring is posted by hand.
        choice.select( index );
        choice.postEvent( new Event( choice, Event.ACTION_EVENT, choice.getSelectedItem() ) );
    }

    @Test
    public void choicesApplyToTheGameStartedNext()
    {
        gameBoard old = host( true, false );
        choose( old.miscItems.timerList, 16 );
        choose( old.miscItems.lvlList, 4 );
        // Presses every button on the side panel; the assertions expect this to replace the board
        // with a new one.
        for ( Component c : old.miscItems.getComponents() )
            if ( c instanceof Button )
                c.postEvent( new Event( c, Event.ACTION_EVENT, ((Button) c).getLabel() ) );

        gameBoard board = game.playArea;
        assertNotSame( old, board );
        assertTrue( old.stopped );
        // Timer index 16 gives 100 on three digits. Level index 4 is level 5: a maze 2 × 20
        // squares wide with 10 + (5 − 1) / 2 = 12 dots, which matches the level sizes
        // MazeRulesTest uses.
        assertEquals( 100, board.bTimer.OrigTimeLeft );
        assertEquals( 3, board.bTimer.display.nDigits );
        assertEquals( 2 * 20, board.aMaze.nWid );
        assertEquals( 12, board.aMaze.nDots );
        assertEquals( 4, board.miscItems.lvlList.getSelectedIndex() );
        assertEquals( 16, board.miscItems.timerList.getSelectedIndex() );
    }

    @Test
    public void hostStopAndStartPauseTheTimersUntilGameOver()
    {
        gameBoard board = host( true, false );
        board.mazeEvent( mazeEvents.STARTNOW );
        game.stop();
        assertTrue( board.aTimer.stopped && board.bTimer.stopped );
        game.start();
        assertFalse( board.aTimer.stopped || board.bTimer.stopped );

        // After game over, a host start() must leave both timers stopped.
        board.timerExpire();
        game.stop();
        game.start();
        assertTrue( board.aTimer.stopped && board.bTimer.stopped );
    }
}
