/*
 * Draws the current speed as up to three digit bitmaps in a square view. setSpeed only stores a
 * value in meters per second. onDraw converts it to miles or kilometers per hour depending on
 * useMetric, truncates it to an integer and looks up each digit's bitmap in numericMap, which
 * initSpeedometerView fills from the ten number drawables. onMeasure makes the view square, 200
 * pixels per side when unconstrained.
 */
package com.Map.Speedometer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

public class SpeedometerDigitalView extends View
{
	Paint circlePaint;
	Paint textPaint;
	Paint markerPaint;
	int textHeight;
	float speedMpS;	// Speed in meters per second
	
	//numeric images:
	Bitmap number0Bitmap;
	Bitmap number1Bitmap;
	Bitmap number2Bitmap;
	Bitmap number3Bitmap;
	Bitmap number4Bitmap;
	Bitmap number5Bitmap;
	Bitmap number6Bitmap;
	Bitmap number7Bitmap;
	Bitmap number8Bitmap;
	Bitmap number9Bitmap;
	
	/**
	 * Keys are single-character digit strings, matching the substrings onDraw cuts from the speed
	 * text.
	 */
	HashMap<String, Bitmap> numericMap = new HashMap<String,Bitmap>();
	
	/**
	 * Multiplier from meters per second to the displayed mph value; e.g. 10 m/s gives 22.356 and
	 * shows as 22.
	 */
	double milesPerHour = 2.2356;
	/**
	 * Factor from m/s to km/h, used instead when useMetric is true; e.g. 10 m/s shows as 36.
	 */
	double kmPerHour = 3.6;
	boolean useMetric = false;
	
	public SpeedometerDigitalView(Context context)
	{
		super(context);
		initSpeedometerView();
	}
	
	public SpeedometerDigitalView(Context context, AttributeSet attr) 
	{
		super(context, attr);
		initSpeedometerView();
	}

	public SpeedometerDigitalView(Context context, AttributeSet ats, int defaultStyle)
	{
		super( context, ats, defaultStyle );
		initSpeedometerView();
	}
	
	float getSpeed()
	{
		return speedMpS;
	}
	
	public void setSpeed( float speed )
	{
		// Does not trigger a redraw; the new value appears on the next onDraw.
		speedMpS = speed;
	}
	
	protected void initSpeedometerView() 
	{
		setFocusable(true);
		
		Resources r = this.getResources();
		
		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setColor(r.getColor(R.color.background_color));
		circlePaint.setStrokeWidth(1);
		circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(r.getColor(R.color.text_color));
		textHeight = (int)textPaint.measureText("yY");
	
		markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		markerPaint.setColor(r.getColor(R.color.marker_color));
		
		number0Bitmap = BitmapFactory.decodeResource(getResources( ), R.drawable.number0 );
		number1Bitmap = BitmapFactory.decodeResource(getResources( ), R.drawable.number1 );
		number2Bitmap = BitmapFactory.decodeResource(getResources( ), R.drawable.number2 );
		number3Bitmap = BitmapFactory.decodeResource(getResources( ), R.drawable.number3 );
		number4Bitmap = BitmapFactory.decodeResource(getResources( ), R.drawable.number4 );
		number5Bitmap = BitmapFactory.decodeResource(getResources( ), R.drawable.number5 );
		number6Bitmap = BitmapFactory.decodeResource(getResources( ), R.drawable.number6 );
		number7Bitmap = BitmapFactory.decodeResource(getResources( ), R.drawable.number7 );
		number8Bitmap = BitmapFactory.decodeResource(getResources( ), R.drawable.number8 );
		number9Bitmap = BitmapFactory.decodeResource(getResources( ), R.drawable.number9 );
		
		this.numericMap.put("0", number0Bitmap);
		this.numericMap.put("1", number1Bitmap);
		this.numericMap.put("2", number2Bitmap);
		this.numericMap.put("3", number3Bitmap);
		this.numericMap.put("4", number4Bitmap);
		this.numericMap.put("5", number5Bitmap);
		this.numericMap.put("6", number6Bitmap);
		this.numericMap.put("7", number7Bitmap);
		this.numericMap.put("8", number8Bitmap);
		this.numericMap.put("9", number9Bitmap);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
	    // The width is split into thirds, one per digit slot; e.g. a 300-pixel view gives px =
	    // 100.
	    int px = getMeasuredWidth()/3;
	    int py = getMeasuredHeight()/3;
	    
	    Paint pnt = new Paint();
	    pnt.setARGB(255, 255, 255, 255);
	    
	    canvas.save( );
	    
	    double unitsModifier = milesPerHour;
	    if ( useMetric )
	    	unitsModifier = kmPerHour;
	    
	    float speedInUnits = (float)(speedMpS * unitsModifier);
	    
		Bitmap firstPositionBitmap = null;
		Bitmap secondPositionBitmap = null;
		Bitmap thirdPositionBitmap = null;
		
		// The cast truncates, so 22.9 becomes 22; only lengths 1 to 3 are drawn, so a speed of
		// 1000 or more draws nothing.
		String speed = String.valueOf( (int)speedInUnits );
		String index = speed.substring( 0, 1);
		
		if (speed.length() == 1)
		{
			thirdPositionBitmap = numericMap.get( index );
			// A lone digit sits 2 pixels right of the first third line, in the middle slot; e.g. x
			// = 102 when px is 100.
			canvas.drawBitmap( thirdPositionBitmap, px + 2, 0, pnt);
		}
		
		if (speed.length() == 2)
		{
			secondPositionBitmap = numericMap.get( index );
			
			index = speed.substring( 1, 2);
			thirdPositionBitmap = numericMap.get( index );

			// Two digits are centered on the one-third and two-thirds lines by shifting left half
			// a digit width; e.g. px 100 and 80-pixel digits put them at x = 60 and 160.
			canvas.drawBitmap( secondPositionBitmap, (float)(px - .5 * this.number0Bitmap.getWidth() ), 0, pnt);
			canvas.drawBitmap( thirdPositionBitmap, (float)(px * 2 - .5 * this.number0Bitmap.getWidth() ), 0, pnt);
		}
		
		if (speed.length() == 3)
		{
			firstPositionBitmap = numericMap.get( index );
			
			index = speed.substring( 1, 2);
			secondPositionBitmap = numericMap.get( index );
			
			index = speed.substring( 2, 3);
			thirdPositionBitmap = numericMap.get( index );
			
			// Three digits start at the left edge and at each third line: x = 0, px and 2 * px.
			canvas.drawBitmap( firstPositionBitmap, 0, 0, pnt);
			canvas.drawBitmap( secondPositionBitmap, px, 0, pnt);
			canvas.drawBitmap( thirdPositionBitmap, px * 2, 0, pnt);
		}
		
		canvas.restore( );
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{	
		int measuredWidth = measure(widthMeasureSpec);
		int measuredHeight = measure(heightMeasureSpec);

		// The smaller side wins, so a 480 by 300 allowance yields a 300 by 300 view.
		int d = Math.min(measuredWidth, measuredHeight);

		setMeasuredDimension(d, d);
	}

	/**
	 * Used for each axis separately by onMeasure; with no bound on either axis the view ends up
	 * 200 by 200.
	 */
	private int measure(int measureSpec) 
	{
		int result = 0;

		// Decode the measurement specifications.
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.UNSPECIFIED) 
		{
			// Return a default size of 200 if no bounds are specified.
			result = 200;
		} 
		else 
		{
			// As you want to fill the available space
			// always return the full available bounds.
			result = specSize;
		}

		return result;
	}	
}
