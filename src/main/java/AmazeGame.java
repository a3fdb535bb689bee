import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Applet that cycles through NUM_IMAGES frames. It runs either embedded in a page or from main
 * inside an AmazeGameFrame.
 */
public class AmazeGame extends Applet implements Runnable {
    Thread      m_AmazeGame;
    private Graphics    m_Graphics;
    private Image       m_Images[];
    private int     m_nCurrImage;
    private int     m_nImgWidth, m_nImgHeight;
    private boolean     m_fAllLoaded = false;
    private final int   NUM_IMAGES = 18;
   
    /* stand alone flag */    
    boolean m_fStandAlone = false;
   
    /* parameter values */
    private String  m_Height = "";
    private String  m_Width = "";
    private String  m_Cols = "";
    private String  m_Rows = "";

    private final String PARAM_Height = "Height";
    private final String PARAM_Width = "Width";
    private final String PARAM_Cols = "Cols";
    private final String PARAM_Rows = "Rows";

    /**
     * Returns the value for strParam, or null when no entry matches. With a null list it reads the
     * page parameters; otherwise it scans "name=value" entries, matching the name without regard
     * to case, and a later match replaces an earlier one. One pair of surrounding double quotes is
     * dropped, e.g. Rows="12" gives 12; a lone leading quote is dropped too.
     */
    String GetParameter (String strParam, String astrParmList[]) {
        if (astrParmList == null)
            return (getParameter(strParam));

        String strParamEq = strParam + "=";
        String strRet = null;

        for (int i = 0; i < astrParmList.length; i++) {
            if (astrParmList[i].regionMatches (true, 0, strParamEq, 0, strParamEq.length())) {
                strRet = astrParmList[i].substring (strParamEq.length());

                if (strRet.startsWith ("\"")) {
                    strRet = strRet.substring (1);

                    if (strRet.endsWith ("\""))
                        strRet = strRet.substring (0, strRet.length() - 1);
                }
            }
        }

        return (strRet);
    }

    /**
     * A field keeps its empty-string default when its parameter is absent.
     */
    void GetParameters (String astrParmList[]) {
        String strParam;

        /* Height: Parameter description */
        if ((strParam = GetParameter (PARAM_Height, astrParmList)) != null)
            m_Height = strParam;

        /* Width: Parameter description */
        if ((strParam = GetParameter (PARAM_Width, astrParmList)) != null)
            m_Width = strParam;

        /* Cols: Parameter description */
        if ((strParam = GetParameter (PARAM_Cols, astrParmList)) != null)
            m_Cols = strParam;

        /* Rows: Parameter description */
        if ((strParam = GetParameter (PARAM_Rows, astrParmList)) != null)
            m_Rows = strParam;

    }

    public static void main (String argv[]) {
        /* create a frame, relayout, and show it */
        AmazeGameFrame frm = new AmazeGameFrame("AmazeGame");
        // Showing and hiding once gives the frame a peer so insets() reports real border sizes,
        // which makes the client area come out at 320 by 240.
        frm.show();
        frm.hide();
        frm.resize(frm.insets().left + frm.insets().right + 320,
                   frm.insets().top + frm.insets().bottom + 240);

        AmazeGame amaze = new AmazeGame();
        frm.add("Center", amaze);
        // Must be set before init(), which then skips page parameters; run() also picks the local
        // file path for images from this flag.
        amaze.m_fStandAlone = true;

        /* get parameter values */
        amaze.GetParameters (argv);

        /* required to pass on parameters and frame size */
        amaze.init();

        /* required to start applet */
        amaze.start();
        frm.show();
    }

    /**
     * APPLET INFO support.  The getAppletInfo() method returns a
     * string describing the applet's author, copyright date, or other information.
     * @return a string describing the applet
     */
    public String getAppletInfo() {
        return "Name: AmazeGame\r\n" +
               "Author: Alex Sample\r\n" +
               "Created with Microsoft Visual J++ Version 1.0";
    }

    /**
     * PARAMETER SUPPORT
     *  The getParameterInfo() method returns an array of strings describing
     * the parameters understood by this applet.
     *
     * AmazeGame Parameter Information:
     *  { "Name", "Type", "Description" } 
     */
    public String[][] getParameterInfo() {
        String[][] info =
        {
            { PARAM_Height,   "String",   "Parameter description"   },
            { PARAM_Width,  "String",   "Parameter description"  },
            { PARAM_Cols,   "String",   "Parameter description"   },
            { PARAM_Rows, "String",   "Parameter description" },
        };

        return info;
    }

    /**
     * Initialize the applet. This is called only once.
     */
    public void init() {
        // In standalone mode main has already read the parameters from the command line.
        if (!m_fStandAlone)
            GetParameters (null);

        resize(320, 240);
    }

    public void destroy() {
    }

    private void displayImage(Graphics g)
    {
        if (!m_fAllLoaded)
            return;
        // Centres the frame; the offset goes negative when the applet is smaller than the image.
        int nXPos = (size().width - m_nImgWidth) / 2;
        int nYPos = (size().height - m_nImgHeight) / 2;
        g.drawImage(m_Images[m_nCurrImage], nXPos, nYPos, null);
    }

    /**
     * Paint the applet.
     */
    public void paint(Graphics g) {

        // paint will not execute very often
        if (m_fAllLoaded)
        {
            // clear the previous image  
            Rectangle r = g.getClipRect();
            g.clearRect(r.x, r.y, r.width, r.height);
            // display our image
            displayImage(g);
        }
        else
        {
            g.drawString("Loading images...", 10, 20);
        }
    }

    /**
     * Start the applet.
     */
    public void start() {
        // The null check keeps repeated start() calls from launching a second animation thread.
        if (m_AmazeGame == null)
        {
            m_AmazeGame = new Thread(this);
            m_AmazeGame.start();
        }
    }

    /**
     * Stop the applet.
     * This is called each time the applet is exited.
     */
    public void stop() {
        if (m_AmazeGame != null)
        {
            m_AmazeGame.stop();
            m_AmazeGame = null;
        }
    }

    public void run()
    {
        int i;
        // Each new thread restarts at the first frame, but images load only once.
        m_nCurrImage = 0;
        if (!m_fAllLoaded)
        {
            // repaint to force loading string
            repaint();
            // cache Graphics for later use
            m_Graphics = getGraphics();
            // load images
            m_Images = new Image[NUM_IMAGES];
            // All images share tracker ID 0 so one waitForAll covers them.
            MediaTracker tracker = new MediaTracker(this);
            for (i = 1; i <= NUM_IMAGES; i++)
            {
                // load image i
                String strImage = "images/img00" +
                                   (i < 10 ? "0" : "") + i + ".gif"; 
                if (m_fStandAlone)
                    m_Images[i - 1] = Toolkit.getDefaultToolkit().getImage(strImage);
                else
                    m_Images[i - 1] = getImage(getDocumentBase(), strImage);
                // add image to media tracker
                tracker.addImage(m_Images[i - 1], 0);
            }
            try
            {    
                // wait for all images to load 
                tracker.waitForAll();
                // A failed image leaves m_fAllLoaded false, and so does an interrupt during the
                // wait.
                m_fAllLoaded = !tracker.isErrorAny();
            }
            catch (InterruptedException e)
            {
                // ignore
            }
            if (!m_fAllLoaded)
            {
                m_Graphics.drawString("Error loading images!", 10, 40);
                stop();
                return;
            }
            // get image dimensions once only since they're all equal
            m_nImgWidth = m_Images[0].getWidth(this);
            m_nImgHeight = m_Images[0].getHeight(this);
        }
        // overriden paint will draw first image
        repaint();
        while (true)
        {
            try
            {
                // Frames are drawn straight through the cached Graphics instead of through
                // repaint, about every 50 ms, which is roughly 20 frames per second; the index
                // wraps from 18 back to 0.
                displayImage(m_Graphics);
                m_nCurrImage++;
                if (m_nCurrImage == NUM_IMAGES)
                {
                    m_nCurrImage = 0;
                }
                Thread.sleep(50);
            }
            catch (InterruptedException e)
            {
                stop();
            }
        }
    }
}
