import java.awt.Graphics;

//
// This is a modified GameTimer that has its own display area
//

public class countDownTimer extends GameTimer
{

numericDisplay display;

    // Constructor

    public countDownTimer (int winWid, int winHt, int limit )
    {
    super(winWid,winHt,limit);
    // The display width is the number of decimal digits in limit: 90 gives 2, 100 gives 3, and 0
    // through 9 give 1.
    int nDisplayWid=1;
    int dl=limit/10;
    while ( dl > 0 )
      {
      dl = dl / 10;
      ++nDisplayWid;
      }
    display = new numericDisplay(winWid,winHt,nDisplayWid);
    display.setValue(limit);
    add(display);
    }

    public synchronized void paint (Graphics g)
    {
    display.setValue( getTimeLeft() );
    }
}
