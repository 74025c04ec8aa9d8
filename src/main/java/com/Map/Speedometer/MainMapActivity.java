/*
 * Runs the main map screen. It shows the map with a breadcrumb trail and a marker for the current
 * position, drives analog and digital speedometers from GPS fixes, and turns the speedometers to
 * follow device tilt read from the accelerometer. GPS fixes arrive through MainMapGPSActivity,
 * which calls UpdatePersonOverlayItem and UpdateZoom; UpdateZoom moves or zooms the map according
 * to the shared MapMode. The options menu toggles breadcrumb tracking, pins the current position
 * as a target, and zooms either to the person or to fit both person and target.
 */
package com.Map.Speedometer;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import io.fabric.sdk.android.Fabric;

import java.util.List;
import java.util.Random;
import java.util.Timer;

public class MainMapActivity extends MapActivity implements SensorEventListener {

	private static final int MAINMENU_SETTINGS = 0;
	private static final int MAINMENU_ABOUT = 1;
	private static final int MAINMENU_TRACKING = 2;
	private static final int MAINMENU_ZOOMTOPERSON = 3;
	private static final int MAINMENU_ZOOMTOTARGET = 4;
	private static final int MAINMENU_PINTARGET = 5;

	/**
	 * Flipped by the Tracking menu item. While it is true, each accepted GPS fix is appended to
	 * the breadcrumb trail, and it also selects the GPS interval in setLowPowerMode.
	 */
	static boolean leaveBreadcrumbs = false;

	final Random rnd = new Random();

	Timer interfaceFadeOutTimer = new Timer();

	long savedTargetLongitude = 0;
	long savedTargetLatitude = 0;

	protected boolean useLowPowerMode = false;
	float lastX;
	boolean isPortrait = true;
	int splashFreq;
	static MapMode mapMode = new MapMode();

	static MapActivity myMapActivity;
	SensorListener sensorListener;

	SensorManager sensorManager;
	ZoomControls mZoom;
	LinearLayout linearLayout;

	public static MapView mapView;
	Drawable drawablePerson;
	static PersonItemizedOverlay itemizedPersonOverlay;
	BreadcrumbOverlay breadcrumbOverlay;
	public static List<Overlay> mapOverlays;

	static Location personLocation;
	static Location targetLocation;

	MainMapGPSActivity myGPSActivity;

	SpeedometerView speedoView;
	SpeedometerDigitalView speedoDigitalView;

	/**
	 * Picks one of three GPS request intervals: low power without breadcrumbs gives the 100 s
	 * request, low power with breadcrumbs the 40 s one, and normal mode the 10 s one.
	 */
	void setLowPowerMode(boolean newVal) {
		useLowPowerMode = newVal;

		if (useLowPowerMode && leaveBreadcrumbs == false) {
			// GPS Monitor in low power mode, no need to update position many times...
			myGPSActivity.SetGPSServiceForLowPower();
		} else if (useLowPowerMode && leaveBreadcrumbs == true) {
			// GPS Monitor in low power mode while leaving breadcrumbs, we still need location updates
			myGPSActivity.SetGPSServiceForSlowUpdate();
		} else if (useLowPowerMode == false) {
			// GPS Monitor in normal mode when not in low power mode
			myGPSActivity.SetGPSServiceForFastUpdate();
		}
	}
	
	// Rotate the speedometer views in 90 degree steps following the device orientation
	float lastRotationAngle = 0;
	/**
	 * A tilt counts toward an axis once the gravity reading along that axis, in m/s², passes this
	 * value while the other axis stays below it.
	 */
	static final float threshold = 4.903325f; // half of standard gravity

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Chooses a target angle from the axis that carries gravity: y up gives 0, x positive
		// gives 90, x negative gives -90, and y down gives ±180. A branch fires only when the
		// angle changes; it rotates both speedometers from the last angle to the new one and
		// returns, so one event causes at most one rotation. Example: x = 9.8, y = 0.5 turns the
		// views from 0 to 90.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];

			if (Math.abs(x) < threshold && y > threshold && lastRotationAngle != 0) {
				RotateView(speedoDigitalView, lastRotationAngle, 0f);
				RotateView(speedoView, lastRotationAngle, 0f);
				lastRotationAngle = 0f;
				return;
			}

			if (x > threshold && Math.abs(y) < threshold && lastRotationAngle != 90.0f) {
				RotateView(speedoDigitalView, lastRotationAngle, 90f);
				RotateView(speedoView, lastRotationAngle, 90f);
				lastRotationAngle = 90f;
				return;
			}

			if (x < -threshold && Math.abs(y) < threshold && lastRotationAngle != -90.0f) {
				RotateView(speedoDigitalView, lastRotationAngle, -90f);
				RotateView(speedoView, lastRotationAngle, -90f);
				lastRotationAngle = -90f;
				return;
			}

			// Upside down is reached only from -90, which gives -180, or from 90, which gives 180,
			// so each turn is a quarter turn. Starting from 0, the upside-down reading changes
			// nothing.
			if (Math.abs(x) < threshold && y < -threshold && lastRotationAngle != -180.0f
					&& lastRotationAngle == -90) {
				RotateView(speedoDigitalView, lastRotationAngle, -180f);
				RotateView(speedoView, lastRotationAngle, -180f);
				lastRotationAngle = -180f;
				return;
			}

			if (Math.abs(x) < threshold && y < -threshold && lastRotationAngle != 180f
					&& lastRotationAngle == 90) {
				RotateView(speedoDigitalView, lastRotationAngle, 180f);
				RotateView(speedoView, lastRotationAngle, 180f);
				lastRotationAngle = 180f;
				return;
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		
		// The title bar has to be removed before setContentView; requesting a window feature after
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.main);
		myMapActivity = this;

		linearLayout = (LinearLayout) findViewById(R.id.zoomview);		
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);

		// The choices saved by the settings dialog.
		PersistentSettings settings = PersistentSettings.getInstance(this);

		// The default of true matches the default the settings dialog uses for the same key.
		boolean showSatellites = settings.getBoolean("show_sattelites", true);
		mapView.setSatellite(showSatellites);
		mapOverlays = mapView.getOverlays();
		// The trail overlay is added first, so the person marker, added later, draws above it.
		breadcrumbOverlay = new BreadcrumbOverlay();
		mapOverlays.add(breadcrumbOverlay);
		drawablePerson = this.getResources().getDrawable(R.drawable.map_marker);

		itemizedPersonOverlay = new PersonItemizedOverlay(drawablePerson);

		// The constructor of the GPS helper calls SetGPSServiceForFastUpdate, so fast updates
		// start here.
		myGPSActivity = new MainMapGPSActivity(this);
		
		speedoView = (SpeedometerView)findViewById(R.id.speedoView);

		speedoDigitalView = (SpeedometerDigitalView)findViewById(R.id.speedometerDigitalView);
		speedoView.useMetric = settings.getBoolean("use_kph", false);
		speedoDigitalView.useMetric = speedoView.useMetric;
		
		// Setup for sensor
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// The accelerometer listener is registered here and again in onResume; onStop unregisters
		// it.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		
		// Create the ad and register with the ad view.
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");		

		// Lookup the LinearLayout that hosts the ad
		LinearLayout layout = (LinearLayout)findViewById(R.id.ad);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		mapView.invalidate();

		// Counts this launch towards the rate prompt
		if (!settings.getBoolean(RateAppUI.RATE_NEVER_AGAIN, false)) {
			// The rate prompt is skipped once the stored never-again flag is true.
			RateAppUI.showAlert(this);
		}
	}

	@Override
	protected boolean isLocationDisplayed() {
		return true;
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onStart() { 
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY"); 
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuItem itemSettings = menu.add(0, MAINMENU_SETTINGS, 0,
				R.string.menusettings);
		MenuItem itemAbout = menu.add(0, MAINMENU_ABOUT, 0,
				R.string.menuabout);
		menu.add(0, MAINMENU_TRACKING, 0, "Tracking");
		menu.add(0, MAINMENU_ZOOMTOPERSON, 0, "Zoom to me");
		menu.add(0, MAINMENU_ZOOMTOTARGET, 0, "Zoom to target");
		menu.add(0, MAINMENU_PINTARGET, 0, "Pin target");

		itemSettings.setIcon(R.drawable.optionsmenu);
		itemAbout.setIcon(R.drawable.aboutmenu);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == MAINMENU_ABOUT) {
			DlgAbout dlg = new DlgAbout(mapView.getContext());
			dlg.show();
		}

		if (item.getItemId() == MAINMENU_SETTINGS) {

			// The map view's context is passed, and the dialog casts it to MainMapActivity; no
			// point list is given.
			DlgAppSettings dlg = new DlgAppSettings(mapView, mapView.getContext(), null);

			dlg.show();

		}

		if (item.getItemId() == MAINMENU_TRACKING) {
			// Points already in the trail are kept when tracking is turned off and on again.
			leaveBreadcrumbs = !leaveBreadcrumbs;
			// The GPS interval depends on leaveBreadcrumbs
			setLowPowerMode(useLowPowerMode);
		}

		if (item.getItemId() == MAINMENU_PINTARGET) {
			if (personLocation == null)
				return true;

			// The location is copied, so the target stays where the person was at the moment of
			// pinning.
			targetLocation = new Location(personLocation);
		}

		if (item.getItemId() == MAINMENU_ZOOMTOPERSON) {
			if (personLocation == null)
				return true;

			// GeoPoint takes microdegrees: a latitude of 51.5 becomes 51500000, and the cast
			// truncates toward zero.
			int lat = (int) ((personLocation.getLatitude()) * 1E6);// latitude *
																														// 1E6
			int lng = (int) ((personLocation.getLongitude()) * 1E6);// longitude *
																															// 1E6
			GeoPoint mapPoint = new GeoPoint(lat, lng);
			mapView.getController().animateTo(mapPoint);
		}

		if (item.getItemId() == MAINMENU_ZOOMTOTARGET) {
			if (targetLocation == null)
				return true;

			// Zoom to fit both positions
			mapMode.SetZoomMode(MapMode.KEEP_EVERYTHING_IN_VIEW);
			// Each call widens the stored extents to take in that position and then refits the
			// view, so after both calls the view spans person and target.
			UpdateZoom(personLocation);
			UpdateZoom(targetLocation);
		}

		return true;
	}

	protected void RotateView(View view, float oldAngle, float newAngle) {

		// The integer halves are taken before conversion to float: a width of 301 gives a pivot of
		// 150.
		final float centerX = view.getMeasuredWidth() / 2;
		final float centerY = view.getMeasuredHeight() / 2;

		RotateAnimation rotateAnimation = new RotateAnimation(oldAngle,
				newAngle, centerX, centerY);
		rotateAnimation.setRepeatCount(0);
		rotateAnimation.setDuration(1500);
		// Fill-after keeps the view at the new angle once the 1.5 s animation ends; without it the
		// view would spring back to its layout orientation.
		rotateAnimation.setFillAfter(true);
		view.startAnimation(rotateAnimation);

	}

	/**
	 * Records the fix as the person's location, replaces the marker with one at that point,
	 * optionally pans the map there, and passes the fix's speed to both speedometers before
	 * redrawing.
	 */
	public void UpdatePersonOverlayItem(Location location, boolean updateMap) {
		int lat;
		int lng;

		MainMapActivity.personLocation = location;

		lat = (int) ((location.getLatitude()) * 1E6);// latitude *
																								// 1E6
		lng = (int) ((location.getLongitude()) * 1E6);// longitude *
																									// 1E6
		GeoPoint mapPoint = new GeoPoint(lat, lng);
		itemizedPersonOverlay.removeAllOverlays();

		// Add current location marker
		OverlayItem overlayitem = new OverlayItem(mapPoint, "My Person", "");
		itemizedPersonOverlay.addOverlay(overlayitem);

		// This check adds the marker overlay to the map on the first fix and keeps later fixes
		// from adding it again.
		if (!mapOverlays.contains(itemizedPersonOverlay)) {					
			mapOverlays.add(itemizedPersonOverlay);
		}

		 if (updateMap) { mapView.getController().animateTo(mapPoint); 		 }

		// Update speedometer
		speedoView.setSpeed(location.getSpeed());			

		speedoDigitalView.setSpeed(location.getSpeed());

		
		mapView.invalidate();
	}

	/**
	 * The extents are updated before the mode check, so they grow even while zooming is off.
	 * INITIAL_ZOOM switches itself to FOLLOW_LOCATION_USER_ZOOM after the first fix.
	 */
	public void UpdateZoom(Location location) {
		mapMode.UpdateZoomExtents(location);
		// Zooming disabled
		if (mapMode.currentZoomMode == MapMode.HAVE_PANNED) {
			return;
		}

		if (mapMode.currentZoomMode == MapMode.FOLLOW_LOCATION_USER_ZOOM) {
			// Follow the person
			if (MainMapActivity.personLocation != null) {

				GeoPoint personGeoPoint = new GeoPoint(
						(int) (personLocation.getLatitude() * 1E6),
						(int) (personLocation.getLongitude() * 1E6));
				
				mapView.getController().animateTo(personGeoPoint);				
			}
		} else if (mapMode.currentZoomMode == MapMode.INITIAL_ZOOM) {
			// Update once, then follow the person
			mapView.getController().setZoom(10);
			// Passing true makes UpdatePersonOverlayItem pan the map to this fix as well as place
			// the marker.
			UpdatePersonOverlayItem(location, true);
			mapMode.SetZoomMode(MapMode.FOLLOW_LOCATION_USER_ZOOM);
		} else if (mapMode.currentZoomMode == MapMode.KEEP_EVERYTHING_IN_VIEW) {
			// Fit the zoom extents

			int latSpan = (int) ((mapMode.maxLatitude - mapMode.minLatitude) * 1E6);
			// Spans are in microdegrees: extents from 10.0 to 10.5 latitude give latSpan 500000,
			// and the view is then centred on the midpoint, 10.25, that is 10250000.
			int longSpan = (int) ((mapMode.maxLongitude - mapMode.minLongitude) * 1E6);

			// When both spans are zero, for a single point, the view is left unchanged.
			if (latSpan != 0 || longSpan != 0) {					
				mapView.getController().zoomToSpan(latSpan, longSpan);
				mapView.getController().animateTo(
						new GeoPoint((int) (((mapMode.maxLatitude + mapMode.minLatitude)/2.0) * 1E6), (int) (((mapMode.maxLongitude + mapMode.minLongitude)/2.0) * 1E6)));
			}

		}		
	}

	/**
	 * Fades the control from transparent to opaque over one second, but only when its current
	 * animation has finished. The control must already carry an animation, such as the one left by
	 * fadeOutControl, since that animation's state is checked.
	 */
	protected void fadeInControl(View control) {

		AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(1000);
		fadeInAnimation.setStartTime(3000);
		fadeInAnimation.setFillAfter(true);
		if (control.getAnimation().hasEnded() == true)
			control.startAnimation(fadeInAnimation);
	}

	protected void fadeOutControl(View control) {

		AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(1000);
		// Fill-after leaves the control transparent once the fade ends.
		fadeOutAnimation.setFillAfter(true);
		control.startAnimation(fadeOutAnimation);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Shows the status text briefly as a toast; the GPS helper calls it while a fix is still being
	 * acquired.
	 */
	public void setSatelliteStatus(String status) {
		int duration = 500;
		Toast toast = Toast.makeText(this, status, duration);
		toast.show();
	}

	@Override
	public void onResume() {
		// Re-request the app to keep us in mode refreshing position.
		myGPSActivity.SetGPSServiceForFastUpdate();

		super.onResume();
		// Portrait is locked so the layout never rotates; the accelerometer handler turns only the
		// speedometers instead.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);

	}

	@Override
	public void onPause() {				
		super.onPause();
		// GPS updates stop while the activity is paused, and onResume requests them again.
		myGPSActivity.StopGPSService();
	}

	@Override
	public void onStop() {		

		// Stop listening for GPS updates.
		myGPSActivity.StopGPSService();

		sensorManager.unregisterListener(this);
		FlurryAgent.onEndSession(this);

		super.onStop();
	}
}
