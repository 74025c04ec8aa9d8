package com.Map.Speedometer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("Instantiatable")
public class SpeedometerView extends View{
		
	Paint circlePaint, markerPaint;
	Paint textPaint;
	Bitmap speedoBackgroundBitmap;
	Bitmap speedoBackgroundBitmapMpH;
	Bitmap speedoBackgroundBitmapKpH;
	Bitmap speedoNeedleBitmap;
	
	public float accelerometerRotation = 0;
	int textHeight;
	
	float speedMpS;
	
	/** Conversion constants for MpH and KpH */
	double milesPerHour = 2.2356;
	double kmPerHour = 3.6;
	
	boolean useMetric = false;
	boolean expandAnimation = false;
	
	public SpeedometerView(Context context) {
		super(context);
		initSpeedometerView();
	}

	public SpeedometerView(Context context, AttributeSet attr) {
		super(context, attr);
		initSpeedometerView();
	}

	public SpeedometerView(Context context, AttributeSet attr, int defaultStyle) {
		super(context, attr, defaultStyle);
		initSpeedometerView();
	}

	float getSpeed()
	{
		return speedMpS;
	}
	
	public void setSpeed(float s){
		this.speedMpS = s;
	}
	
	public boolean getAnimationExpand()
	{
		return this.expandAnimation;
	}
	
	public void setAnimationExpand(boolean eA)
	{
		this.expandAnimation = eA;
	}
	
	protected void initSpeedometerView()
	{
		setFocusable(true);
		
		Resources r = this.getResources();
		
		/* Paint Object for the Speedometer Ring */
		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setColor(r.getColor(R.color.background_color));
		circlePaint.setStrokeWidth(1);
		circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		/* Paint Object for the Text inside the Speedometer */
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(r.getColor(R.color.text_color));
		textHeight = (int) textPaint.measureText("yY");
		
		/* Paint Object for drawing marker lines */
		markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		markerPaint.setColor(r.getColor(R.color.marker_color));
		
		speedoNeedleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.speedometer_needle);
		speedoBackgroundBitmapMpH = BitmapFactory.decodeResource(getResources(), R.drawable.speedometer_mph);
		speedoBackgroundBitmapKpH = BitmapFactory.decodeResource(getResources(), R.drawable.speedometer_kph);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		/** Set the XY coordinates of the middle of the view */ 
		int px = getMeasuredWidth() / 2;
		int py = getMeasuredHeight() / 2;

		/** Set the radius so that the Speedometer is drawn as big as possible 
		* for the current view/canvas. 3/4 is just a scale.
		*/
 		int radius = Math.min(px, py) * 3 / 4;
 		
 		Paint p = new Paint();
 		p.setARGB(255, 255, 255, 255);
 		
		/* MAIN needle section */
		/* Rotate the canvas to where the needle should point */
		canvas.save();

		// The mph figure drives the needle even in metric mode, so both dials must share one
		// needle scale.
		float MpH = (float) (speedMpS * milesPerHour);
		// Abs makes negative speeds rotate the same way as positive ones. 250 mph maps to a full
		// turn, so 125 mph gives 180 degrees.
		float degreesToRotate = (Math.abs(MpH) / 250) * 360;
		// The 150 degree offset sets where zero speed points. Changing it moves every reading on
		// the dial.
		degreesToRotate = degreesToRotate + 150;
		canvas.rotate(degreesToRotate, px, py);
		if (speedoNeedleBitmap != null)
		{
			// The needle is stretched to the whole view and rotated about its centre, so the
			// needle art must be drawn centred on the image. A new scaled bitmap is created on
			// every draw.
			Bitmap scaledBM = Bitmap.createScaledBitmap(speedoNeedleBitmap, this.getMeasuredWidth(), this.getMeasuredHeight(), true);
			canvas.drawBitmap(scaledBM, 0, 0, p);
		}
		canvas.restore();

		/* Draw the speedo background */
		canvas.save();
		
		// The dial face is picked on every draw, so a change to useMetric shows up on the next
		// redraw.
		if (useMetric) {
				speedoBackgroundBitmap = speedoBackgroundBitmapKpH;
			}
		else
		{
			speedoBackgroundBitmap = speedoBackgroundBitmapMpH;
		}
			// The background is drawn after the needle, so its transparent areas decide how much
			// of the needle shows.
			if (speedoBackgroundBitmap != null)
					{
						Bitmap scaledBM = Bitmap.createScaledBitmap(speedoBackgroundBitmap, this.getMeasuredWidth(), this.getMeasuredHeight(), true);
						canvas.drawBitmap(scaledBM, 0, 0, p);
					}
					canvas.restore();
	}

	/** Makes the view square, using the smaller of the measured dimensions. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		int width = measure(widthMeasureSpec); 
		int height = measure(heightMeasureSpec); 
		// Choose smaller dimension as defining factor
		int min_d = Math.min(width, height);
		// Both sides take the smaller size, so the stretched bitmaps stay square and undistorted.
		setMeasuredDimension(min_d, min_d); 
	}
	
	/** If no bounds are specified, the size defaults to 200 pixels;
	 * otherwise the full available size is used.
	 */
	private int measure(int measureSpec) {
		int result = 0; 
			
			// Decode the measurement specifications. 
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
				
		// An unspecified mode has no usable size, so a fixed 200 px is used. AT_MOST and EXACTLY
		// both take the full spec size.
		if (specMode == MeasureSpec.UNSPECIFIED) {
			// Return a default size of 200 if no bounds are specified.
			result = 200; 
		} else { 
			// As you want to fill the available space always return the full available bounds. 
			result = specSize; 
		}
		return result; 
	}

}
