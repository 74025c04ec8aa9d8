// Stand-in for the device's map library (com.google.android.maps), which no registry serves:
// only the members this app calls.
package com.google.android.maps;

import android.graphics.Point;

/** Stand-in: turns map positions into the MapView's pixels. */
public interface Projection {

	Point toPixels(GeoPoint in, Point out);
}
