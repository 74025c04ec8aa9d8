// Stand-in for the device's map library (com.google.android.maps), which no registry serves:
// only the members this app calls. It fetches and draws no tiles: a plain background, one
// colour for the map and another for satellite, with the overlays drawn over it.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Stand-in: keeps a centre and a zoom level, and projects onto 256-pixel Mercator tiles. */
public class MapView extends View {
	static final int MAX_ZOOM = 21;
	static final int MAP_COLOR = Color.rgb(232, 224, 200);
	static final int SATELLITE_COLOR = Color.rgb(46, 74, 46);

	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private boolean satellite;
	private boolean streetView;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Draws no zoom controls. */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void setSatellite(boolean on) {
		satellite = on;
		invalidate();
	}

	public boolean isSatellite() {
		return satellite;
	}

	public void setStreetView(boolean on) {
		streetView = on;
	}

	public boolean isStreetView() {
		return streetView;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	public Projection getProjection() {
		return new Projection() {
			@Override
			public Point toPixels(GeoPoint in, Point out) {
				if (out == null) {
					out = new Point();
				}
				out.x = (int) Math.round(worldX(in, zoom) - worldX(center, zoom)) + getWidth() / 2;
				out.y = (int) Math.round(worldY(in, zoom) - worldY(center, zoom)) + getHeight() / 2;
				return out;
			}
		};
	}

	private static double worldX(GeoPoint p, int z) {
		return (p.getLongitudeE6() / 1E6 + 180) / 360 * (256 << z);
	}

	private static double worldY(GeoPoint p, int z) {
		double sin = Math.sin(Math.toRadians(p.getLatitudeE6() / 1E6));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * (256 << z);
	}

	int longitudeSpanE6(int z) {
		return (int) (getWidth() * 360E6 / (256 << z));
	}

	/** The latitude span of the view's height about the centre at zoom z. */
	int latitudeSpanE6(int z) {
		double y = worldY(center, z);
		return (int) ((latitudeAt(y - getHeight() / 2.0, z) - latitudeAt(y + getHeight() / 2.0, z)) * 1E6);
	}

	private static double latitudeAt(double worldY, int z) {
		double n = Math.PI * (1 - 2 * worldY / (256 << z));
		return Math.toDegrees(Math.atan(Math.sinh(n)));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(satellite ? SATELLITE_COLOR : MAP_COLOR);
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
	}
}
