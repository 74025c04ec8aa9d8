/*
 * Drives MainMapActivity through Robolectric: launch, saved choices, the rate prompt, menu items,
 * GPS fixes given by Host.fix, accelerometer tilts, and the zoom extents kept by MapMode. The
 * checks read MainMapActivity's statics, the map's centre and zoom, the GPS request interval, the
 * drawn pixels and the views' animations. Host.install in setUp resets the statics and the
 * settings singleton, so no test sees what another left behind. Native graphics mode lets map
 * drawing be read back pixel by pixel.
 */
package com.Map.Speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMapActivityTest {
	/**
	 * Menu item ids that follow Settings (0) and About (1). The menu test checks that every id
	 * from 0 to PINTARGET, six in all, exists.
	 */
	private static final int TRACKING = 2, ZOOMTOPERSON = 3, ZOOMTOTARGET = 4, PINTARGET = 5;

	private PersistentSettings settings;

	@Before
	public void setUp() throws Exception {
		Host.install();
		// Values put here before Host.launch are what the activity reads while it is created.
		settings = PersistentSettings.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void launchShowsMapAdSpeedometersAndStartsServices() {
		MainMapActivity activity = Host.launch();

		assertTrue(activity.findViewById(R.id.mapview) instanceof MapView);
		assertTrue(((LinearLayout) activity.findViewById(R.id.ad)).getChildAt(0) instanceof AdView);
		assertEquals(activity.findViewById(R.id.speedoView), activity.speedoView);
		assertEquals(activity.findViewById(R.id.speedometerDigitalView), activity.speedoDigitalView);
		// The GPS request is 10000 ms by default. Other tests expect 100000 ms in low power, and
		// 40000 ms in low power while tracking.
		assertEquals(10000, Host.gpsInterval());
		SensorManager sensors = activity.getSystemService(SensorManager.class);
		assertTrue(shadowOf(sensors).hasListener(activity, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)));
		// The analytics agent logs under the tag FlurryAgent, so a "session start" line shows that
		// the session was started on launch.
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.startsWith("session start")));
	}

	@Test
	public void launchAppliesSavedSatelliteAndUnitChoices() {
		settings.putBoolean("show_sattelites", false);
		settings.putBoolean("use_kph", true);

		MainMapActivity activity = Host.launch();

		assertFalse(MainMapActivity.mapView.isSatellite());
		assertTrue(activity.speedoView.useMetric);
		assertTrue(activity.speedoDigitalView.useMetric);
	}

	@Test
	public void ratePromptOnSeventhLaunchOkOpensMarketPage() {
		// The launch made with a stored count of 5 shows no prompt, and the next launch does. OK
		// then opens the app's market page, sets never-again and resets the nag count to 0.
		settings.putInt(RateAppUI.RATE_REQUEST_CURRENT_NAG_COUNT, 5);
		Host.launch();
		assertNull(ShadowDialog.getLatestDialog());

		Host.launch();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		Host.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

		assertEquals("market://details?id=com.Map.Speedometer", Host.nextStarted().getDataString());
		assertTrue(settings.getBoolean(RateAppUI.RATE_NEVER_AGAIN, false));
		assertEquals(0, settings.getInt(RateAppUI.RATE_REQUEST_CURRENT_NAG_COUNT, -1));
	}

	@Test
	public void ratePromptNeverShownAgainOnceTicked() {
		settings.putInt(RateAppUI.RATE_REQUEST_CURRENT_NAG_COUNT, 6);
		Host.launch();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Ticking never-again and then pressing the negative button starts no activity. After the
		// count is set back to 6, the next launch shows no new dialog, so the latest dialog is
		// still the same object.
		Host.click(dialog.findViewById(R.id.neverAgainCheckBox));
		Host.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(dialog.isShowing());
		assertNull(Host.nextStarted());

		settings.putInt(RateAppUI.RATE_REQUEST_CURRENT_NAG_COUNT, 6);
		Host.launch();
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void menuHasEveryHandledItemAndTrackingNeedsSlowerGpsInLowPower() {
		MainMapActivity activity = Host.launch();
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		for (int id = 0; id <= PINTARGET; id++) {
			assertNotNull(menu.findItem(id));
		}

		// Tracking in low power asks for fixes at 40000 ms instead of 100000 ms. Turning tracking
		// off goes back to 100000 ms.
		activity.setLowPowerMode(true);
		assertEquals(100000, Host.gpsInterval());
		shadowOf(activity).clickMenuItem(TRACKING);
		assertTrue(MainMapActivity.leaveBreadcrumbs);
		assertEquals(40000, Host.gpsInterval());
		shadowOf(activity).clickMenuItem(TRACKING);
		assertFalse(MainMapActivity.leaveBreadcrumbs);
		assertEquals(100000, Host.gpsInterval());
	}

	@Test
	public void zoomToMePinTargetAndFitBoth() {
		MainMapActivity activity = Host.launch();
		MapView map = MainMapActivity.mapView;
		// With no fix yet, pinning leaves no target. After the fix at 51.5, -0.1 the target is
		// pinned there, and the person then moves to 51.6, -0.3.
		shadowOf(activity).clickMenuItem(PINTARGET);
		assertNull(MainMapActivity.targetLocation);

		Host.fix(51.5, -0.1, 0, 20);
		shadowOf(activity).clickMenuItem(PINTARGET);
		Host.fix(51.6, -0.3, 0, 20);
		// The centre is moved to 0,0 first, so zooming to the person is seen to move it back to
		// 51.6.
		map.getController().animateTo(new GeoPoint(0, 0));
		shadowOf(activity).clickMenuItem(ZOOMTOPERSON);
		assertEquals((int) (51.6 * 1E6), map.getMapCenter().getLatitudeE6());

		// Zooming to the target fits both points. The centre lands on the midpoint (51.55, -0.2)
		// within one microdegree, both points project inside the view, and zoomToSpan picks a zoom
		// above 10.
		shadowOf(activity).clickMenuItem(ZOOMTOTARGET);
		assertEquals((int) (51.55 * 1E6), map.getMapCenter().getLatitudeE6(), 1);
		assertEquals((int) (-0.2 * 1E6), map.getMapCenter().getLongitudeE6(), 1);
		for (GeoPoint p : new GeoPoint[] { new GeoPoint(51500000, -100000), new GeoPoint(51600000, -300000) }) {
			Point pixel = map.getProjection().toPixels(p, null);
			assertTrue(pixel.x >= 0 && pixel.x <= map.getWidth() && pixel.y >= 0 && pixel.y <= map.getHeight());
		}
		assertTrue(map.getZoomLevel() > 10);
	}

	@Test
	public void trackingLeavesTrailOfAcceptedFixesDrawnAsLine() {
		MainMapActivity activity = Host.launch();
		// Tracking starts after the first fix. Of the three fixes while tracking, the one at 400 m
		// accuracy is expected to be dropped, and the fix after tracking stops adds nothing, which
		// leaves two crumbs (51.55 and 51.6).
		Host.fix(51.5, -0.1, 0, 20);
		shadowOf(activity).clickMenuItem(TRACKING);
		Host.fix(51.55, -0.1, 0, 20);
		Host.fix(51.58, -0.1, 0, 400);
		Host.fix(51.6, -0.1, 0, 20);
		shadowOf(activity).clickMenuItem(TRACKING);
		Host.fix(51.62, -0.1, 0, 20);

		assertEquals(2, activity.breadcrumbOverlay.listOfPoints.size());
		MapView map = MainMapActivity.mapView;
		Bitmap drawn = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		map.draw(new Canvas(drawn));
		// 51.575 lies between the two crumbs, so its pixel is on the drawn line. 20 pixels to the
		// right is off the line and matches the background read at the corner (5,5).
		Point mid = map.getProjection().toPixels(new GeoPoint(51575000, -100000), null);
		int background = drawn.getPixel(5, 5);
		assertNotEquals(background, drawn.getPixel(mid.x, mid.y));
		assertEquals(background, drawn.getPixel(mid.x + 20, mid.y));
	}

	@Test
	public void gpsFixMovesMarkerAndSpeedometersZoomsInOnceThenFollows() {
		MainMapActivity activity = Host.launch();
		MapView map = MainMapActivity.mapView;
		// Accuracy 251 m gives the "Acquiring Fix..." toast and no marker. 250 m is accepted: the
		// marker goes to 51501000 microdegrees, both speedometers read 10, and this first accepted
		// fix zooms to 10 and centres there.
		Host.fix(51.5, -0.1, 10, 251);
		assertEquals("Acquiring Fix...", ShadowToast.getTextOfLatestToast());
		assertFalse(MainMapActivity.mapOverlays.contains(MainMapActivity.itemizedPersonOverlay));

		Host.fix(51.501, -0.1, 10, 250);
		assertTrue(MainMapActivity.mapOverlays.contains(MainMapActivity.itemizedPersonOverlay));
		assertEquals(51501000, MainMapActivity.itemizedPersonOverlay.createItem(0).getPoint().getLatitudeE6());
		assertEquals(10f, activity.speedoView.getSpeed(), 0);
		assertEquals(10f, activity.speedoDigitalView.getSpeed(), 0);
		assertEquals(10, map.getZoomLevel());
		assertEquals(51501000, map.getMapCenter().getLatitudeE6());

		// A zoom the user set (14) is kept on later fixes, while the centre follows the person and
		// the marker overlay still holds one item.
		map.getController().setZoom(14);
		Host.fix(51.6, -0.2, 20, 20);
		assertEquals(14, map.getZoomLevel());
		assertEquals(1, MainMapActivity.itemizedPersonOverlay.size());
		assertEquals((int) (51.6 * 1E6), map.getMapCenter().getLatitudeE6());
		assertEquals(20f, activity.speedoView.getSpeed(), 0);
	}

	@Test
	public void goodFixesNarrowTheToleranceAndBadOnesWidenIt() {
		MainMapActivity activity = Host.launch();
		// After a good fix at 20 m, a fix at 245 m is rejected and the speed stays 1. The
		// rejection widens the tolerance, so the next 245 m fix is accepted and the speed becomes
		// 3.
		Host.fix(51.5, -0.1, 1, 20);
		Host.fix(51.51, -0.1, 2, 245);
		assertEquals(1f, activity.speedoView.getSpeed(), 0);
		Host.fix(51.52, -0.1, 3, 245);
		assertEquals(3f, activity.speedoView.getSpeed(), 0);
	}

	@Test
	public void gpsSwitchedOffAsksAndYesOpensLocationSettings() {
		Host.launch();
		// Idling the looper lets the app react to the disabled provider and show its dialog. Yes
		// then starts the location source settings screen.
		shadowOf(Host.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		Host.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Host.nextStarted().getAction());
	}

	@Test
	public void tiltTurnsBothSpeedometersAndUpsideDownOnlyFromTheSide() {
		MainMapActivity activity = Host.launch();
		// A tilt of 9.8 on x turns both views to 90°. Going upside down from there turns toward
		// 180°, which is 135° halfway through the animation. Upright returns to 0°.
		tilt(activity, 9.8f, 0);
		assertEquals(90, angle(activity.speedoView, 1), 0.5);
		assertEquals(90, angle(activity.speedoDigitalView, 1), 0.5);
		tilt(activity, 0, -9.8f);
		assertEquals(135, angle(activity.speedoView, 0.5f), 0.5);
		tilt(activity, 0, 9.8f);
		assertEquals(0, angle(activity.speedoView, 1), 0.5);

		// Going upside down from upright starts no new animation, so the same animation object
		// remains. From the other side (-90°), upside down heads toward -180°, so -135° at half.
		Animation upright = activity.speedoView.getAnimation();
		tilt(activity, 0, -9.8f);
		assertSame(upright, activity.speedoView.getAnimation());
		tilt(activity, -9.8f, 0);
		assertEquals(-90, angle(activity.speedoDigitalView, 1), 0.5);
		tilt(activity, 0, -9.8f);
		assertEquals(-135, angle(activity.speedoDigitalView, 0.5f), 0.5);
	}

	@Test
	public void zoomExtentsGrowToTakeInEachLocation() {
		// Each location only widens the box. (0, 25) lies inside the first two, so it changes no
		// bound.
		MapMode mode = new MapMode();
		mode.UpdateZoomExtents(Host.location(10, 20));
		mode.UpdateZoomExtents(Host.location(-5, 30));
		mode.UpdateZoomExtents(Host.location(0, 25));

		assertEquals(-5, mode.minLatitude, 0);
		assertEquals(10, mode.maxLatitude, 0);
		assertEquals(20, mode.minLongitude, 0);
		assertEquals(30, mode.maxLongitude, 0);
	}

	/**
	 * Builds an accelerometer event with values x, y, 0 and sends it to the registered listeners,
	 * which include the activity.
	 */
	private static void tilt(MainMapActivity activity, float x, float y) {
		SensorManager sensors = activity.getSystemService(SensorManager.class);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, 0 }).setTimestamp(1).build());
	}

	/** The angle that the view's rotation reaches at a fraction of its animation. */
	private static float angle(View view, float fraction) {
		// The animation is initialised with 100-pixel sizes, started at time 0 and sampled at the
		// given fraction of its duration. For a rotation by θ, the matrix holds cos θ at MSCALE_X
		// and sin θ at MSKEW_Y, so atan2 gives θ.
		Animation animation = view.getAnimation();
		animation.initialize(100, 100, 100, 100);
		animation.setStartTime(0);
		Transformation turn = new Transformation();
		animation.getTransformation((long) (fraction * animation.getDuration()), turn);
		float[] m = new float[9];
		turn.getMatrix().getValues(m);
		return (float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
	}
}
