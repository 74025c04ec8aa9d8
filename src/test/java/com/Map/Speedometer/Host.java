package com.Map.Speedometer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;

/** The device's part for the start and the tests: a fresh install, the launch, taps and GPS fixes. */
final class Host {

	/** Grants location as installing the app does, and forgets what an earlier run left in statics. */
	static void install() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// The test device has no accelerometer unless one is added, and the activity listens to it
		// for tilt.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// PersistentSettings keeps its instance in a static field, which outlives a test; clearing
		// it makes getInstance build a fresh one over this test's storage.
		Field settings = PersistentSettings.class.getDeclaredField("mInstance");
		settings.setAccessible(true);
		settings.set(null, null);
		// These statics also survive from the previous test in the same JVM.
		MainMapActivity.mapMode = new MapMode();
		MainMapActivity.personLocation = null;
		MainMapActivity.targetLocation = null;
		MainMapActivity.leaveBreadcrumbs = false;
	}

	static MainMapActivity launch() {
		return Robolectric.buildActivity(MainMapActivity.class).setup().get();
	}

	/** Hands a fix to the LocationManager a minute after the last, as the GPS would. */
	static void fix(double lat, double lon, float speed, float accuracy) {
		// Moves the main looper's clock on a minute first, so each fix is newer than the last and
		// timed work due in between runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		Location location = location(lat, lon);
		location.setSpeed(speed);
		location.setAccuracy(accuracy);
		// Both stamps come from the advanced clocks, so the fix reads as just taken.
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(locationManager()).simulateLocation(location);
		// Runs the listener callbacks posted to the main thread before the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Location location(double lat, double lon) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		return location;
	}

	static LocationManager locationManager() {
		return RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
	}

	/** The GPS interval of the app's current location request. */
	static long gpsInterval() {
		// Assumes there is a GPS request; get(0) throws when there is none.
		return shadowOf(locationManager()).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis();
	}

	/** Taps the view and lets the main thread handle what the tap posted. */
	static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
