// Stand-in for the device's map library (com.google.android.maps), which no registry serves:
// only the members this app calls.
package com.google.android.maps;

import android.graphics.Canvas;

/** Stand-in: something drawn over the map, in the order of MapView.getOverlays(). */
public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}
}
