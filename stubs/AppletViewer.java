// STAND-IN for an applet host: it plays the part of the browser or appletviewer that loaded an
// applet from a page, which no longer exists for Java 17. It is not part of the game.
//
//   java -cp target/classes AppletViewer <AppletClass> <width> <height> [name=value ...]

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

public class AppletViewer implements AppletStub, AppletContext
{
    HashMap<String, String> params = new HashMap<>();
    URL base;
    boolean active;

    public static void main( String argv[] ) throws Exception
    {
        AppletViewer host = new AppletViewer();
        // The page's folder is the working folder.
        host.base = new File( "" ).getAbsoluteFile().toURI().toURL();
        for ( int i = 3; i < argv.length; i++ )
            {
            int eq = argv[i].indexOf( '=' );
            if ( eq > 0 )
                host.params.put( argv[i].substring( 0, eq ).toUpperCase(), argv[i].substring( eq + 1 ) );
            }

        Applet applet = (Applet) Class.forName( argv[0] ).getDeclaredConstructor().newInstance();
        applet.setStub( host );

        Frame frame = new Frame( argv[0] )
            {
            public boolean handleEvent( Event evt )
                {
                switch ( evt.id )
                    {
                    case Event.WINDOW_ICONIFY: applet.stop(); return true;
                    case Event.WINDOW_DEICONIFY: applet.start(); return true;
                    case Event.WINDOW_DESTROY:
                        applet.stop();
                        applet.destroy();
                        dispose();
                        System.exit( 0 );
                    }
                return super.handleEvent( evt );
                }
            };
        frame.add( "Center", applet );
        // The applet gets its window and size before init(), as on a page.
        applet.setPreferredSize( new Dimension( Integer.parseInt( argv[1] ), Integer.parseInt( argv[2] ) ) );
        frame.pack();
        frame.setVisible( true );

        applet.init();
        host.active = true;
        applet.start();
    }

    // AppletStub

    public boolean isActive() { return active; }
    public URL getDocumentBase() { return base; }
    public URL getCodeBase() { return base; }
    public String getParameter( String name ) { return params.get( name.toUpperCase() ); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize( int width, int height ) { }

    // AppletContext

    public Image getImage( URL url ) { return Toolkit.getDefaultToolkit().getImage( url ); }
    public AudioClip getAudioClip( URL url ) { return null; }
    public Applet getApplet( String name ) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
    public void showDocument( URL url ) { }
    public void showDocument( URL url, String target ) { }
    public void showStatus( String status ) { }
    public void setStream( String key, InputStream stream ) { }
    public InputStream getStream( String key ) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
