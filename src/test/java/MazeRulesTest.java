/*
 * Tests the maze rules one at a time on Maze, GameTimer, hourGlass, LED and numericDisplay objects
 * built directly, with no applet or window. The Maze tests clear the grid and place walls or dots
 * by hand. They point the mouse at squares in canvas pixels, then call movecursor, or update with
 * an off-screen image. A breadth-first search checks the layouts of twenty generated levels. The
 * timer test uses real sleeps, and the display tests read pixels or digit fields back.
 */
import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Arrays;

import org.junit.Test;

public class MazeRulesTest
{
    // A level 1 maze with its walls and dots cleared; each test sets its own.
    static Maze open()
    {
        // Level 1 sizes, from the formula the generation test uses: 15 + 1 by 14 + 1, with 10
        // dots.
        Maze maze = new Maze( 0, 0, 420, 350, 16, 15, 10 );
        for ( int[] column : maze.mazeGrid )
            Arrays.fill( column, 0 );
        return maze;
    }

    // Moves the mouse over the centre of a grid square, in canvas pixels.
    static void point( Maze maze, int gx, int gy )
    {
        Point p = maze.gridCenter( gx, gy );
        // gridCenter is relative to the grid, so the border sizes are added to turn it into a
        // canvas position for mouseMove.
        maze.mouseMove( null, p.x + maze.borderWid, p.y + maze.borderHt );
    }

    static Point cursor( Maze maze )
    {
        return new Point( maze.cursorGridX, maze.cursorGridY );
    }

    @Test
    public void cursorWaitsForItsRowOrColumnThenFollows()
    {
        Maze maze = open();
        point( maze, 5, 3 );
        // From (0,0), a mouse at (5,3) shares neither the cursor's row nor its column, so nothing
        // moves and movecursor returns false.
        assertFalse( maze.movecursor() );
        assertEquals( new Point( 0, 0 ), cursor( maze ) );
        point( maze, 0, 3 );
        // Same column: the cursor reaches row 3 in a single call.
        assertTrue( maze.movecursor() );
        assertEquals( new Point( 0, 3 ), cursor( maze ) );
        point( maze, 5, 7 );
        // Once the cursor is following, a target on neither axis, (5,7), is still reached.
        assertTrue( maze.movecursor() );
        assertEquals( new Point( 5, 7 ), cursor( maze ) );
    }

    @Test
    public void wallsAndEdgesStopTheCursorAndTheOtherAxisIsTried()
    {
        Maze maze = open();
        maze.mazeGrid[3][0] = maze.GRIDWALL;
        point( maze, 6, 0 );
        maze.movecursor();
        // The wall at (3,0) stops the cursor on the square before it.
        assertEquals( new Point( 2, 0 ), cursor( maze ) );
        point( maze, 6, 1 );
        maze.movecursor();
        // From (2,0) the way across is blocked, yet the cursor still reaches (6,1), so the
        // vertical axis is tried.
        assertEquals( new Point( 6, 1 ), cursor( maze ) );
        // x = 0 is inside the left border, left of every column, and the cursor stops at column 0.
        maze.mouseMove( null, 0, maze.gridCenter( 0, 1 ).y + maze.borderHt );
        maze.movecursor();
        assertEquals( new Point( 0, 1 ), cursor( maze ) );
    }

    @Test
    public void enteringADotCollectsItOnceAndTheCounterShowsTheRest()
    {
        Maze maze = open();
        maze.mazeGrid[2][0] = maze.GRIDDOT;
        numericDisplay counter = new numericDisplay( 100, 50, 2 );
        maze.setDotCounter( counter );
        Graphics g = new BufferedImage( maze.width, maze.height, BufferedImage.TYPE_INT_RGB ).getGraphics();
        maze.update( g );
        point( maze, 4, 0 );
        // Moving from (0,0) to (4,0) crosses the dot at (2,0): 10 − 1 = 9 remain, shown as 0 and 9
        // on the two digits.
        maze.update( g );
        assertEquals( 9, maze.dotsRemaining );
        assertEquals( 0, counter.LEDArray[0].ToDisplay );
        assertEquals( 9, counter.LEDArray[1].ToDisplay );
        point( maze, 0, 0 );
        // Crossing (2,0) again on the way back collects nothing.
        maze.update( g );
        assertEquals( new Point( 0, 0 ), cursor( maze ) );
        assertEquals( 9, maze.dotsRemaining );
    }

    @Test
    public void generatedMazesKeepTheRingClearAndEveryDotReachable()
    {
        for ( int level = 1; level <= 20; level++ )
            {
            // Level 20, for example, is 35 by 34 with 10 + 19 / 2 = 19 dots, using integer
            // division.
            Maze maze = new Maze( 0, 0, 480, 380, 15 + level, 14 + level, 10 + (level - 1) / 2 );
            // nWid and nHt are the grid's own sizes, which need not equal the constructor
            // arguments.
            int w = maze.nWid, h = maze.nHt, dots = 0;
            boolean seen[][] = new boolean[w][h];
            ArrayDeque<Point> todo = new ArrayDeque<>();
            // Breadth-first search from the start square over every square that is not a wall.
            todo.add( new Point( 0, 0 ) );
            seen[0][0] = true;
            while ( !todo.isEmpty() )
                {
                Point p = todo.poll();
                int next[][] = { { p.x + 1, p.y }, { p.x - 1, p.y }, { p.x, p.y + 1 }, { p.x, p.y - 1 } };
                for ( int[] n : next )
                    if ( n[0] >= 0 && n[0] < w && n[1] >= 0 && n[1] < h && !seen[n[0]][n[1]]
                         && maze.mazeGrid[n[0]][n[1]] != maze.GRIDWALL )
                        {
                        seen[n[0]][n[1]] = true;
                        todo.add( new Point( n[0], n[1] ) );
                        }
                }
            for ( int x = 0; x < w; x++ )
                for ( int y = 0; y < h; y++ )
                    {
                    // Every square on the outer ring must be empty, and the search must reach
                    // every dot.
                    boolean ring = x == 0 || y == 0 || x == w - 1 || y == h - 1;
                    if ( ring )
                        assertEquals( maze.GRIDEMPTY, maze.mazeGrid[x][y] );
                    if ( maze.mazeGrid[x][y] == maze.GRIDDOT )
                        {
                        dots++;
                        assertTrue( seen[x][y] );
                        }
                    }
            assertEquals( maze.nDots, dots );
            }
    }

    @Test
    public void timerExpiresOnceAndNotDuringAPause() throws Exception
    {
        // A one-element array, because the lambda can only change the contents of an effectively
        // final variable.
        int calls[] = { 0 };
        GameTimer timer = new GameTimer( 10, 10, 2 );
        timer.expireNotify( () -> ++calls[0] );
        timer.stop();
        // Paused for 2.5 s, then run for 1.2 s; the pause must not count, so time is left and no
        // callback has come.
        Thread.sleep( 2500 );
        timer.start();
        Thread.sleep( 1200 );
        assertTrue( timer.getTimeLeft() > 0 );
        assertEquals( 0, calls[0] );
        // Polls at most 60 × 50 ms = 3 s for expiry, then waits 600 ms more so that a second
        // callback would be counted.
        for ( int i = 0; i < 60 && calls[0] == 0; i++ )
            Thread.sleep( 50 );
        Thread.sleep( 600 );
        assertEquals( 0, timer.getTimeLeft() );
        assertEquals( 1, calls[0] );
    }

    @Test
    public void hourglassFillsTheNewBottomBandBelowTheNeck()
    {
        hourGlass glass = new hourGlass( 100, 200, 100 );
        glass.stop();
        BufferedImage image = new BufferedImage( 100, 200, BufferedImage.TYPE_INT_RGB );
        Graphics g = image.getGraphics();
        glass.paint( g );
        glass.setValue( 60 );
        glass.update( g );
        glass.setValue( 50 );
        glass.update( g );
        // Lowering the value from 60 to 50 must colour rows 165 and 155 at x = 30 in 0xff0000 and
        // leave row 145 in 0x0000ff; the mask drops the alpha byte.
        assertEquals( 0xff0000, image.getRGB( 30, 165 ) & 0xffffff );
        assertEquals( 0xff0000, image.getRGB( 30, 155 ) & 0xffffff );
        assertEquals( 0x0000ff, image.getRGB( 30, 145 ) & 0xffffff );
    }

    @Test
    public void ledsLightTheirDigitsAndTheDisplayFillsFromTheRight()
    {
        LED led = new LED( 30, 50 );
        String lit[] = { "1110111", "0010010", "1011101", "1011011", "0111010",
                         "1101011", "1101111", "1010010", "1111111", "1111010" };
        for ( int d = 0; d < 10; d++ )
            for ( int s = 0; s < 7; s++ )
                assertEquals( lit[d].charAt( s ) == '1', led.segmentCheck( d, s ) );
        led.setValue( 12 );
        // 12 lies outside 0 to 9, so the LED holds 10 and lights no segment.
        assertEquals( 10, led.ToDisplay );
        for ( int s = 0; s < 7; s++ )
            assertFalse( led.segmentCheck( 10, s ) );

        numericDisplay display = new numericDisplay( 100, 50, 3 );
        display.setValue( 7 );
        assertEquals( "007", digits( display ) );
        display.setValue( 1234 );
        // Values are padded with zeros on the left, and only the lowest three digits are kept, so
        // 1234 shows as 234.
        assertEquals( "234", digits( display ) );
    }

    static String digits( numericDisplay display )
    {
        // Joins the value of each LED, left to right.
        String s = "";
        for ( LED led : display.LEDArray )
            s += led.ToDisplay;
        return s;
    }
}
