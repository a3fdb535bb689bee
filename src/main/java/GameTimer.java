/*
 * A Panel that shows a countdown in whole seconds, driven by a background thread that wakes every
 * half second. The thread recomputes the remaining seconds from the wall-clock time since
 * startTime and repaints only when the value changes. If the count reaches zero while the thread
 * is still current, it calls the registered timerEvents object and marks the timer expired. stop()
 * records when the pause began and drops the thread. start() then shifts startTime forward by the
 * paused span and launches a new thread.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.util.Date;
import java.util.Random;

//=======================================================================
// 
//  Class:  GameTimer
//  Description:
//      This class implements a visual count-down timer with an optional
//      'expired' object.
//
//========================================================================

public class GameTimer extends Panel implements Runnable
{
    int         width;
    int         height;
    Random      randfun = new Random();
    long        startTime;
    long        stopTime;
    /**
     * Remaining time is always derived from this starting count, not decremented, so late or
     * missed wakeups never add up to drift.
     */
    int         OrigTimeLeft;
    int         TimeLeft;
    Thread      kicker;

    /**
     * Stays null until expireNotify is called; with no object set, expiry passes without notice
     * and expired stays false.
     */
    timerEvents expireObj;

    //  These are used to control the timer.
    boolean     stopped;
    boolean     expired;

    //-------------------------------------------------------------------
    //
    //  Function:   GameTimer::GameTimer()
    //  Description:
    //      This creates the object (starts the timer countdown).
    //
    //-------------------------------------------------------------------
    public GameTimer(int nWidth, int nHeight, int nTimeLeft)
        { 
        resize(nWidth, nHeight);
        width       = nWidth;
        height      = nHeight;
        // Milliseconds since the epoch; counting begins here, before any caller can register an
        // expiry object.
        startTime   = new Date().getTime();
        TimeLeft    = nTimeLeft;
        OrigTimeLeft= nTimeLeft;
        stopped     = false;
        expired     = false;
        expireObj   = null;
        // kicker also serves as a liveness flag: run checks it for null before updating or
        // notifying, so clearing it in stop() halts further repaints and the expiry notice.
        kicker = new Thread(this);
        kicker.start();
        repaint(); 
        }

    int getTimeLeft() { return TimeLeft; };

    //-------------------------------------------------------------------
    //
    //  Function:   GameTimer::expireNotify()
    //  Description:
    //      Setup notification object for timer expiration.
    //
    //-------------------------------------------------------------------
    public void expireNotify(timerEvents obj) { expireObj = obj; };

    //-------------------------------------------------------------------
    //
    //  Function:   GameTimer::run()
    //  Description:
    //      Count down the timer.
    //
    //-------------------------------------------------------------------
    public void run()
    {
    long        curTime;
    long        numSeconds;
    int         myTime;
    int         timeLeft;
    int         sleepDelay;


        sleepDelay = 500;

        while (TimeLeft > 0 && kicker != null)
        {
            try
                { Thread.currentThread().sleep(sleepDelay); }
            catch (InterruptedException e) {}

            curTime = new Date().getTime();
            numSeconds = (curTime-startTime) / 1000;
            myTime = (int)numSeconds;
            // Example: OrigTimeLeft 30 and 12,700 ms elapsed gives 12 whole seconds, since integer
            // division truncates, so timeLeft is 18.
            timeLeft = OrigTimeLeft - myTime;
            if (timeLeft != TimeLeft && kicker != null)
            {
                TimeLeft = timeLeft;
                // A late wakeup past zero can give a negative value; clamping keeps the display at
                // 0 and ends the loop.
                if (TimeLeft < 0)
                    TimeLeft = 0;
                repaint();
            }
        }

        if (expireObj != null && kicker != null)
        {
            expireObj.timerExpire();
            expired = true;
        }
    }

    //-------------------------------------------------------------------
    //
    //  Function:   GameTimer::stop()
    //  Description:
    //      Pause the timer.
    //
    //-------------------------------------------------------------------
    public synchronized void stop()
        { 
        if (!stopped)
            {
            if (kicker != null)
                {
                kicker.stop();
                kicker = null;
                }
            stopTime = new Date().getTime();
            stopped = true;
            }
        }

    //-------------------------------------------------------------------
    //
    //  Function:   GameTimer::start()
    //  Description:
    //      Restart the timer.
    //
    //-------------------------------------------------------------------
    public synchronized void start()
        { 
        long        diffTime;

        // Does nothing while the timer is running, since stopped is false, or once it has expired.
        if (stopped && !expired)
            {
            // Example: paused at 10,000 ms and resumed at 14,000 ms moves startTime 4,000 ms
            // later, so the pause is not counted.
            diffTime = new Date().getTime() - stopTime;
            startTime += diffTime;
            stopped = false;
            kicker = new Thread(this);
            kicker.start();
            }
        }

    //-------------------------------------------------------------------
    //
    //  Function:   GameTimer::paint()
    //  Description:
    //      Paint the timer.
    //
    //-------------------------------------------------------------------
    public synchronized void paint(Graphics g)
        {
        g.setColor(Color.black);
        String time = " " + TimeLeft;
        g.drawString(time, 10, 10);
        }
}
