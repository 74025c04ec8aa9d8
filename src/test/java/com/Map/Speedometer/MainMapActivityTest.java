package com.Map.Speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMapActivityTest {

	@Before
	public void setUp() throws Exception {
		Host.install();
	}

	@Test
	public void launchShowsMapAdSpeedometersAndStartsServices() {
		MainMapActivity activity = Host.launch();

		assertTrue(activity.findViewById(R.id.mapview) instanceof MapView);
		assertTrue(((LinearLayout) activity.findViewById(R.id.ad)).getChildAt(0) instanceof AdView);
		assertEquals(activity.findViewById(R.id.speedoView), activity.speedoView);
		assertEquals(activity.findViewById(R.id.speedometerDigitalView), activity.speedoDigitalView);
		assertEquals(10000, Host.gpsInterval());
		assertTrue(shadowOf(activity.getSystemService(SensorManager.class)).hasListener(activity));
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.startsWith("session start")));
	}
}
