/*
 * Tests AmazeGame's parsing of name=value words and its image loading, reading private fields
 * through reflection to see the loading state and the current frame. One test runs the applet
 * standalone in a visible frame and waits for every image to load and the frames to cycle. The
 * other hosts it in AppletViewer with a base folder that holds no images and runs its run() on a
 * thread of its own.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;

public class AmazeGameTest
{
    /**
     * Reads a field declared on AmazeGame itself, private ones included; a name not declared there
     * throws.
     */
    static Object field( AmazeGame amaze, String name ) throws Exception
    {
        Field f = AmazeGame.class.getDeclaredField( name );
        f.setAccessible( true );
        return f.get( amaze );
    }

    @Test
    public void parametersAreNameValueWords() throws Exception
    {
        AmazeGame amaze = new AmazeGame();
        // Expected: names match ignoring case but as whole words, so HeightX is not Height; quotes
        // are dropped, even an unclosed one; WIDTH=3 followed by Width=5 gives 5.
        String list[] = { "rows=\"12\"", "WIDTH=3", "Width=5", "Cols=\"9", "HeightX=1" };
        assertEquals( "12", amaze.GetParameter( "Rows", list ) );
        assertEquals( "5", amaze.GetParameter( "Width", list ) );
        assertEquals( "9", amaze.GetParameter( "Cols", list ) );
        assertNull( amaze.GetParameter( "Height", list ) );

        amaze.GetParameters( list );
        assertEquals( "12", field( amaze, "m_Rows" ) );
        // A parameter missing from the list leaves its field as an empty string, not null.
        assertEquals( "", field( amaze, "m_Height" ) );
    }

    @Test
    public void standaloneLoadsTheFramesAndCyclesThem() throws Exception
    {
        Frame frm = new Frame();
        AmazeGame amaze = new AmazeGame();
        frm.add( "Center", amaze );
        frm.setSize( 320, 240 );
        frm.setVisible( true );
        amaze.m_fStandAlone = true;
        amaze.init();
        amaze.start();
        try
            {
            // Polls for at most 100 × 100 ms = 10 s.
            for ( int i = 0; i < 100 && !(Boolean) field( amaze, "m_fAllLoaded" ); i++ )
                Thread.sleep( 100 );
            assertTrue( (Boolean) field( amaze, "m_fAllLoaded" ) );
            Object frame = field( amaze, "m_nCurrImage" );
            Thread.sleep( 300 );
            assertNotEquals( frame, field( amaze, "m_nCurrImage" ) );
            }
        finally
            {
            amaze.stop();
            frm.dispose();
            }
    }

    @Test
    public void hostedPageWithoutImagesLoadsNothing() throws Exception
    {
        AppletViewer host = new AppletViewer();
        host.base = new File( "target" ).toURI().toURL();
        Frame frm = new Frame();
        AmazeGame amaze = new AmazeGame();
        amaze.setStub( host );
        frm.add( "Center", amaze );
        frm.setSize( 320, 240 );
        frm.setVisible( true );
        amaze.init();
        // Runs the applet's run() directly; join waits at most 10 s, and the loader must end with
        // nothing loaded.
        Thread loader = new Thread( amaze );
        loader.start();
        loader.join( 10000 );
        try
            {
            assertFalse( loader.isAlive() );
            assertFalse( (Boolean) field( amaze, "m_fAllLoaded" ) );
            }
        finally
            {
            loader.stop();
            frm.dispose();
            }
    }
}
