// Stand-in for the device's map library (com.google.android.maps), which no registry serves:
// only the members this app calls.
package com.google.android.maps;

/** Stand-in: moves and zooms its MapView at once, without animation. */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
		mapView.invalidate();
	}

	public int setZoom(int zoomLevel) {
		mapView.zoom = Math.max(1, Math.min(MapView.MAX_ZOOM, zoomLevel));
		mapView.invalidate();
		return mapView.zoom;
	}

	/** Takes the closest zoom at which both spans, in microdegrees, fit in the view. */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int zoom = MapView.MAX_ZOOM;
		while (zoom > 1 && (mapView.latitudeSpanE6(zoom) < Math.abs(latSpanE6)
				|| mapView.longitudeSpanE6(zoom) < Math.abs(lonSpanE6))) {
			zoom--;
		}
		setZoom(zoom);
	}
}
