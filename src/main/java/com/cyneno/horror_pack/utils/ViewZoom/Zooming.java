/*
 * Resizes a TextView by pinch and scrolls it vertically by drag, keeping start points, scroll
 * offsets and the last finger distance in static fields shared by all calls; spacing reads the
 * second pointer, so events need two fingers.
 */
package com.cyneno.horror_pack.utils.ViewZoom;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

public class Zooming {
	
	public static Mode mode   = Mode.NONE;
	public static PointF start = new PointF();
	public static Point  tvPos0  = new Point();
	public static Point  tvPos1  = new Point();
	public static Point  tvPosSave  = new Point();
	
	public static int scrWidth,
				  scrHeight;

	public static float oldDist = 1f;
	public static final int MAX_FONT_SIZE = 120,
	                        MIN_FONT_SIZE=20;

	/** Determine the space between the first two fingers*/
	public static float spacing(MotionEvent p_event) {
	    float x = p_event.getX(0) - p_event.getX(1);
	    float y = p_event.getY(0) - p_event.getY(1);
	    
        return (float)Math.sqrt(x * x + y * y);
	}

    public static void doZoom(MotionEvent p_event, TextView p_tv) {
    	
    	float newDist = Zooming.spacing(p_event);
    	if (newDist > 10f) {
    		// Only the direction counts: wider spacing gives a fixed 1.1 step, narrower 0.95,
    		// equal keeps 1; oldDist is never updated here.
    		float scale = newDist / oldDist;  

    		if (scale>1)
    			scale = 1.1f;
    		else if (scale<1) scale = 0.95f;

    		float currentSize = p_tv.getTextSize(); // текущий размер шрифта
    		float newSize = currentSize * scale;
    		// Outside 20–120 px only steps back toward the range apply: 115 × 1.1 = 126.5 is
    		// rejected, while 125 × 0.95 = 118.75 is accepted.
    		if ((newSize < MAX_FONT_SIZE && newSize > MIN_FONT_SIZE) || (newSize >= MAX_FONT_SIZE && scale < 1) || (newSize <=MIN_FONT_SIZE && scale > 1))
    			p_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
    	}
    }    	

        public static void doScroll(MotionEvent p_event, TextView p_tv) {
        	int yPos = (int)p_event.getY();

        	int scrLimit = p_tv.getLineHeight()*(p_tv.getLineCount()-2);
        	int scrollTo= tvPos1.y + tvPos0.y - yPos;
        	// Offsets above lineHeight × (lineCount − 2), for example 40 × 10 = 400, are capped
        	// there; offsets below −bottom become −bottom plus one line height.
        	scrollTo = (scrollTo<-p_tv.getBottom())? -p_tv.getBottom() + p_tv.getLineHeight():((scrollTo>scrLimit)? scrLimit:scrollTo);
        	p_tv.scrollTo(0, scrollTo);
        	tvPosSave.set(0,scrollTo);
        }
}
