// Stand-in for the device's map library (com.google.android.maps), which no registry serves:
// only the members this app calls.
package com.google.android.maps;

/** Stand-in: a titled point of an ItemizedOverlay. */
public class OverlayItem {
	protected final GeoPoint mPoint;
	protected final String mTitle;
	protected final String mSnippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		mPoint = point;
		mTitle = title;
		mSnippet = snippet;
	}

	public GeoPoint getPoint() {
		return mPoint;
	}
}
