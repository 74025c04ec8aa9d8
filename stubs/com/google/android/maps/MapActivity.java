// Stand-in for the device's map library (com.google.android.maps), which no registry serves:
// only the members this app calls.
package com.google.android.maps;

import android.app.Activity;

/** Stand-in: an Activity that hosts a MapView. */
public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();

	protected boolean isLocationDisplayed() {
		return false;
	}
}
