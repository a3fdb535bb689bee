import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;

/**
  * numericDisplay - a sub-panel set up on a grid to show LED 
  *   sized digits
  *   NOTE -- runs with LED.java
  */
public class numericDisplay extends Panel 
{
    int       nDigits;
    LED       []  LEDArray;
    int width, height;
    public numericDisplay( int winWid, int winHt, int nDigits)
    {
	this.width=winWid;
	this.height=winHt;
	this.nDigits=nDigits;
	// Gap is a tenth of the per-digit width: width 100 with 5 digits gives gap 2 and digits
	// (100-8)/5 = 18 wide.
	int digitGap=this.width/this.nDigits/10;
	int  digitWid=(this.width-(this.nDigits-1)*digitGap)/this.nDigits;
	resize(this.width,this.height);
	setLayout(new GridLayout(1,this.nDigits,digitGap,0));
	LEDArray=new LED[this.nDigits];
	int j;
	for (j=0;j<this.nDigits;j++)
      {
	  LEDArray[j]=new LED(digitWid,winHt);
	  add(LEDArray[j]);
      }
    }
    public void setValue(int Val)
    {
	int j=Val;
	int k;
	for (k=0;k<nDigits;k++)
	{
	    // Fills from the rightmost digit, so zeros pad the left and digits beyond nDigits are
	    // dropped.
	    int ii=j%10;
	    j=j/10;
	    LEDArray[nDigits-k-1].setValue(ii);
	}
    }
    public void paint(Graphics g)
    {
	// Now do the component thing
	paintComponents(g);
    }
}
