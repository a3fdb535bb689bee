import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

//=======================================================================
// 
//  Class:  LED
//  Description:
//      This class implements a 7-segment LED numerical display.
//
//========================================================================

public class LED extends Canvas
{
    int         width;
    int         height;
        
    Color       BackColor;
    Color       ForeColor;

    int         borderLeft;
    int         borderRight;
    int         borderTop;
    int         borderBottom;
        
    int		segWidth;
    int		segHeight;

    /**
     * CurrentDisplay is the digit on screen and ToDisplay the one requested; the value 10 means
     * blank.
     */
    int		CurrentDisplay;
    int		ToDisplay;

    /**
     * Seg[d] has bit i set when polygon P[i] is lit for digit d; index 10 has all bits clear.
     */
    int		Seg[] = new int[11];
    Polygon 	P[] = new Polygon[7];

    //  These are used to optimize some painting functions.
    boolean	painted;
    boolean     needsUpdate;

    //-------------------------------------------------------------------
    //
    //  Function:   LED::LED()
    //  Description:
    //      This function implements the class constructor.
    //
    //-------------------------------------------------------------------
    public LED(int w, int h)
        {
        reshape(0,0,w,h);
        width = w;
        height = h;
        CurrentDisplay = 10;
        ToDisplay = 10;
        needsUpdate = false;

        borderTop = 0;
        borderLeft = 0;
        borderRight = 0;
        borderBottom = 0;

        // Arguments follow the segment order top, top left, top right, middle, bottom left, bottom
        // right, bottom. Example: digit 1 lights only bits 2 and 5, giving 36.
        Seg[0] = segmentCode(1,1,1,0,1,1,1);
        Seg[1] = segmentCode(0,0,1,0,0,1,0);
        Seg[2] = segmentCode(1,0,1,1,1,0,1);
        Seg[3] = segmentCode(1,0,1,1,0,1,1);
        Seg[4] = segmentCode(0,1,1,1,0,1,0);
        Seg[5] = segmentCode(1,1,0,1,0,1,1);
        Seg[6] = segmentCode(1,1,0,1,1,1,1);
        Seg[7] = segmentCode(1,0,1,0,0,1,0);
        Seg[8] = segmentCode(1,1,1,1,1,1,1);
        Seg[9] = segmentCode(1,1,1,1,0,1,0);
        Seg[10] = segmentCode(0,0,0,0,0,0,0);

        BackColor = Color.black;
        ForeColor = Color.red;

        // Size the LED digits according to the width of the canvas.
        segWidth = (width - borderLeft - borderRight) / 6;
        segHeight = segWidth;

        // Build the seven polygons.
        segmentPolygons();
        // A false value makes the first update() do a full paint.
        painted = false;
        }

    //-------------------------------------------------------------------
    //
    //  Function:   LED::setValue()
    //  Description:
    //      This function sets the LED value to display (0 - 9).  10
    //      will result in a blank display.
    //
    //-------------------------------------------------------------------
    public synchronized void setValue(int value)
        {
        // Values outside 0 to 9 blank the display instead of indexing past Seg.
        if (value >= 0 && value <= 9)
            ToDisplay = value;
        else
            ToDisplay = 10;
        // Lets paint() queue a further repaint if it runs before update() has consumed this
        // change.
        needsUpdate = true;
        repaint();
        }

    //-------------------------------------------------------------------
    //
    //  Function:   LED::segmentPolygons()
    //  Description:
    //    This builds each polygon which make up one bar of the 7-segment
    //    LED.
    //
    //-------------------------------------------------------------------
    void segmentPolygons()
        {
        int xa0[] = new int[6];
        int ya0[] = new int[4];
        int xa1[] = new int[6];
        int ya1[] = new int[4];
        int xa2[] = new int[6];
        int ya2[] = new int[4];
        int xa3[] = new int[6];
        // This one has six entries because the middle bar is a hexagon.
        int ya3[] = new int[6];
        int xa4[] = new int[6];
        int ya4[] = new int[4];
        int xa5[] = new int[6];
        int ya5[] = new int[4];
        int xa6[] = new int[6];
        int ya6[] = new int[4];
        
        /////////////////////////////
        //  top segment
        /////////////////////////////
        xa0[0] = borderLeft;
        ya0[0] = borderTop;
        xa0[1] = width - borderRight;
        ya0[1] = borderTop;
        xa0[2] = width - (borderRight + segWidth);
        ya0[2] = borderTop + segHeight;
        xa0[3] = borderLeft + segWidth;
        ya0[3] = borderTop + segHeight;

        P[0] = new Polygon(xa0,ya0,4);


        /////////////////////////////
        //  top left segment
        /////////////////////////////
        xa1[0] = xa0[0];
        ya1[0] = ya0[0];
        xa1[1] = xa0[3];
        ya1[1] = ya0[3];
        xa1[2] = xa1[1];
        // The top-left bar stops half a bar above the vertical centre at its inner edge and at the
        // centre line at its outer edge.
        ya1[2] = borderTop + (height - (borderTop + borderBottom)) / 2 - segHeight / 2;
        xa1[3] = xa1[0];
        ya1[3] = borderTop + (height - (borderTop + borderBottom)) / 2;

        P[1] = new Polygon(xa1,ya1,4);

        /////////////////////////////
        //  top right segment
        /////////////////////////////
        xa2[0] = xa0[2];
        ya2[0] = ya0[2];
        xa2[1] = xa0[1];
        ya2[1] = ya0[1];
        xa2[2] = xa2[1];
        ya2[2] = ya1[3];
        xa2[3] = xa2[0];
        ya2[3] = ya1[2];

        P[2] = new Polygon(xa2,ya2,4);

        /////////////////////////////
        //  middle segment
        /////////////////////////////
        xa3[0] = xa1[3];
        ya3[0] = ya1[3];
        xa3[1] = xa1[2];
        ya3[1] = ya1[2];
        xa3[2] = xa2[3];
        ya3[2] = ya2[3];
        xa3[3] = xa2[2];
        ya3[3] = ya2[2];
        xa3[4] = xa3[2];
        // The middle hexagon spans from half a bar above the centre line to half a bar below it.
        ya3[4] = ya3[2] + segHeight;
        xa3[5] = xa3[1];
        ya3[5] = ya3[4];

        P[3] = new Polygon(xa3,ya3,6);

        /////////////////////////////
        //  bottom left segment
        /////////////////////////////
        xa4[0] = xa3[0];
        ya4[0] = ya3[0];
        xa4[1] = xa3[5];
        ya4[1] = ya3[5];
        xa4[2] = xa4[1];
        ya4[2] = height - borderBottom - segHeight;
        xa4[3] = xa4[0];
        ya4[3] = height - borderBottom;

        P[4] = new Polygon(xa4,ya4,4);

        /////////////////////////////
        //  bottom right segment
        /////////////////////////////
        xa5[0] = xa3[4];
        ya5[0] = ya3[4];
        xa5[1] = xa3[3];
        ya5[1] = ya3[3];
        xa5[2] = xa5[1];
        ya5[2] = ya4[3];
        xa5[3] = xa5[0];
        ya5[3] = ya4[2];

        P[5] = new Polygon(xa5,ya5,4);

        /////////////////////////////
        //  bottom segment
        /////////////////////////////
        xa6[0] = xa4[3];
        ya6[0] = ya4[3];
        xa6[1] = xa5[2];
        ya6[1] = ya5[2];
        xa6[2] = xa5[3];
        ya6[2] = ya5[3];
        xa6[3] = xa4[2];
        ya6[3] = ya4[2];

        P[6] = new Polygon(xa6,ya6,4);
        }

    //-------------------------------------------------------------------
    //
    //  Function:   LED::drawsegment()
    //  Description:
    //    Draw one segment of the display (0 - 6).
    //
    //-------------------------------------------------------------------
    void drawsegment(Graphics g, int segment)
        { 
        g.fillPolygon(P[segment]);
        }

    //-------------------------------------------------------------------
    //
    //  Function:   LED::segmentCode()
    //  Description:
    //    This builds a code which is used to determine which segments of the
    //    display need to lit.
    //
    //-------------------------------------------------------------------
    int segmentCode( int a0, int a1, int a2, int a3,
                     int a4, int a5, int a6)
        {
        // Packs the seven 0/1 flags into bits 0 to 6; digit 7 (1,0,1,0,0,1,0) gives 1+4+32=37.
        return (a0+(a1<<1)+(a2<<2)+(a3<<3)+(a4<<4)+(a5<<5)+(a6<<6));
        }

    //-------------------------------------------------------------------
    //
    //  Function:   LED::segmentCheck()
    //  Description:
    //    This returns 'true' if a segment of the given digit should be on.
    //
    //-------------------------------------------------------------------
    boolean segmentCheck(int value, int onSegment)
        {
        int     num;
        // Moves the wanted bit to bit 0. The number equals itself with bit 0 cleared only when
        // that bit is 0. value must be 0 to 10 and onSegment 0 to 6.
        num = Seg[value]>>onSegment;

        if ( ((num>>1)<<1) == num)
            return false;
        else
            return true;
        }

    //-------------------------------------------------------------------
    //
    //  Function:   LED::update()
    //  Description:
    //    This is the Java specific implementation of the paint function
    //    for this class.  We do an 'intelligent' paint by only redrawing
    //    the segments of the display which need to be changed.
    //
    //-------------------------------------------------------------------
    public synchronized void update(Graphics g)
        {
        int	i;
        boolean digOn;
        boolean onSegment;

        // Cleared first so the request that caused this call counts as handled.
        needsUpdate = false;
        // A full paint draws CurrentDisplay; the loop below then moves the display to ToDisplay.
        if (!painted)
            paint(g);

        // Only changed segments are drawn: bars going dark are filled in the background colour and
        // bars lighting up in the foreground colour.
        if (ToDisplay != CurrentDisplay)
            {
            for (i=0;i<=6;++i)
                {
                digOn = segmentCheck(CurrentDisplay,i);
                onSegment = segmentCheck(ToDisplay,i);
                if (digOn != onSegment)
                    {
                    if (digOn)
                        {
                        g.setColor(BackColor);
                        drawsegment(g,i);
                        }
                    if (onSegment)
                        {
                        g.setColor(ForeColor);
                        drawsegment(g,i);
                        }
                    }
                }
            }
        CurrentDisplay = ToDisplay;
        }

    //-------------------------------------------------------------------
    //
    //  Function:   LED::paint()
    //  Description:
    //    This is the Java specific implementation of the paint function
    //    for this class.  Since paint() can be called any time, we need
    //    to re-draw all of the segments that are used to compose the digit.
    //
    //-------------------------------------------------------------------
    public synchronized void paint(Graphics g)
        {
        int	i;
        g.setColor(BackColor);
        g.fillRect(0,0,width,height);		// Clear the whole window.
        g.setColor(ForeColor);
        for (i=0;i<=6;++i)
            if(segmentCheck(CurrentDisplay,i))
                drawsegment(g,i);		// Draw only segments which should be lit.

        painted = true;
        // paint() shows CurrentDisplay, so a value set in the meantime is applied by a follow-up
        // update().
        if (needsUpdate)
            repaint();
        }
}
