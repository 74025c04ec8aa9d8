/*
 * Keeps the current map zoom mode, one of the four int constants below, together with a
 * latitude/longitude bounding box that widens as locations are passed to UpdateZoomExtents and is
 * emptied again by ResetZoomExtents.
 */
package com.Map.Speedometer;

import android.location.Location;

public class MapMode {

	public final static int HAVE_PANNED					= 0;
	public final static int FOLLOW_LOCATION_USER_ZOOM	= 1;
	public final static int INITIAL_ZOOM				= 2;
	public final static int KEEP_EVERYTHING_IN_VIEW		= 3;

	
	int currentZoomMode;
	/**
	 * These start values lie outside the valid coordinate ranges, so the first UpdateZoomExtents
	 * call replaces all four bounds.
	 */
	double maxLongitude = -181;
	double maxLatitude = -91;
	double minLongitude = 181;
	double minLatitude = 91;
	
	MapMode()
	{
		currentZoomMode = INITIAL_ZOOM;
	}
	
	MapMode(int startingZoomMode)
	{
		currentZoomMode = startingZoomMode;
		ResetZoomExtents();
	}
	
	public void ResetZoomExtents()
	{
		maxLongitude = -181;
		maxLatitude = -91;
		minLongitude = 181;
		minLatitude = 91;
	}
	
	public void SetZoomMode(int NewMode)
	{
		currentZoomMode = NewMode;
	}
	
	/**
	 * Starting from the empty box, a first location at latitude 10 and longitude 20 sets both min
	 * and max latitude to 10 and both longitude bounds to 20.
	 */
	public void UpdateZoomExtents(Location newLocation)
	{
		minLatitude = (minLatitude > newLocation.getLatitude() ? newLocation.getLatitude() : minLatitude);
		maxLatitude = (maxLatitude < newLocation.getLatitude() ? newLocation.getLatitude() : maxLatitude);
		minLongitude = (minLongitude > newLocation.getLongitude() ? newLocation.getLongitude() : minLongitude);
		maxLongitude = (maxLongitude < newLocation.getLongitude() ? newLocation.getLongitude() : maxLongitude);
	}
}
