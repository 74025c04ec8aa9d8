package com.Map.Speedometer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.util.ArrayList;
import java.util.List;

/*
 * Breadcrumb overlay class; draws the track route for
 * our GPS trail overlay when we are traveling.
 * 
 */
public class BreadcrumbOverlay extends Overlay {
	
	/**
	 * Drawn in list order; each point after the first is joined to the one before it, so the order
	 * of insertion is the order of the trail.
	 */
	public ArrayList<GeoPoint> listOfPoints;

	BreadcrumbOverlay() {
		listOfPoints = new ArrayList<GeoPoint>();
	}
	
	/**
	 * The cast fails with a ClassCastException unless the list passed in is an ArrayList; the list
	 * is shared, not copied, so later additions by the caller show up on the next draw.
	 */
	BreadcrumbOverlay(List<GeoPoint> newList) {
		listOfPoints = (ArrayList<GeoPoint>) newList;
	}
	
	 /**
	  * Called on every map redraw, so the trail is reprojected each time and follows panning and
	  * zooming. An empty list draws nothing, and a single point draws no line.
	  */
	 @Override
     public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	 
         Projection mapProjection = mapView.getProjection();
         
         // Draws a translucent red trail line
         Paint paint = new Paint();
         // Alpha 75 of 255 makes the line about 30% opaque, so the map stays visible beneath it.
         paint.setARGB(75, 255, 0, 0);
         paint.setStrokeWidth(3.3f);
         paint.setAntiAlias(true);
         
         Point previousPixelPoint = new Point();
         
         // Convert each geopoint

         for (GeoPoint geoPoint : listOfPoints) {
                 Point tempConvertedPoint = new Point();
                 mapProjection.toPixels(geoPoint, tempConvertedPoint);
                 
                 // Draw line from previous point to current point
                 if (geoPoint != listOfPoints.get(0)) {
		    			canvas.drawLine(
								previousPixelPoint.x, previousPixelPoint.y, tempConvertedPoint.x, tempConvertedPoint.y,
								paint);	                 						
                 }
                 // The first point only seeds the previous point; the first segment is drawn when
                 // the second point arrives.
                 previousPixelPoint = tempConvertedPoint;
         }
         
         super.draw(canvas, mapView, shadow);
     }
}
