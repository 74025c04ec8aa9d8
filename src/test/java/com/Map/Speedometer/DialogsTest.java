/*
 * Opens the About and Settings dialogs from the activity's options menu. It checks the About texts
 * and buttons, and the value each Settings control saves and applies to the map, the GPS request
 * or the speedometers. Each test starts from Host.install and a freshly launched MainMapActivity.
 */
package com.Map.Speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	/**
	 * Options-menu item ids that are clicked through the shadow activity.
	 */
	private static final int SETTINGS = 0, ABOUT = 1;

	private MainMapActivity activity;

	@Before
	public void setUp() throws Exception {
		Host.install();
		activity = Host.launch();
	}

	/**
	 * Clicks the menu item and takes the latest dialog Robolectric saw shown. It fails at once
	 * unless that dialog is showing.
	 */
	private Dialog open(int menuItem) {
		shadowOf(activity).clickMenuItem(menuItem);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void aboutShowsVersionNameCopyrightDonateSearchesMarketOkCloses() {
		Dialog about = open(ABOUT);
		assertEquals(activity.getString(R.string.versionstring), text(about, R.id.aboutversiontext));
		assertEquals(activity.getString(R.string.app_name), text(about, R.id.aboutappnametext));
		assertEquals(activity.getString(R.string.copyrightstring), text(about, R.id.aboutcopyrighttext));

		// Host.click idles the main looper, so the activity the tap starts is recorded and can be
		// read back as the next started intent.
		Host.click(about.findViewById(R.id.aboutDonate));
		Intent market = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(market.getDataString().startsWith("http://market.android.com/search?q=pub:"));

		Host.click(about.findViewById(R.id.aboutok));
		assertFalse(about.isShowing());
	}

	@Test
	public void settingsSaveEachChoiceAndApplyIt() {
		PersistentSettings settings = PersistentSettings.getInstance(activity);
		Dialog dialog = open(SETTINGS);
		// With no saved choice, the satellite box starts ticked. One tap both closes the dialog
		// and saves false under the key "show_sattelites", spelled as the app stores it.
		assertTrue(((CheckBox) dialog.findViewById(R.id.showsatelliteimagescheck)).isChecked());
		Host.click(dialog.findViewById(R.id.showsatelliteimagescheck));
		assertFalse(dialog.isShowing());
		assertFalse(settings.getBoolean("show_sattelites", true));
		assertFalse(MainMapActivity.mapView.isSatellite());

		// Each control's tap closes the dialog, so Settings is opened again for every tap. Low
		// power moves the GPS request interval from 10000 ms to 100000 ms, and a second tap moves
		// it back.
		Host.click(open(SETTINGS).findViewById(R.id.lowpowermode));
		assertTrue(settings.getBoolean("low_power_mode", false));
		assertEquals(100000, Host.gpsInterval());
		Host.click(open(SETTINGS).findViewById(R.id.lowpowermode));
		assertFalse(settings.getBoolean("low_power_mode", true));
		assertEquals(10000, Host.gpsInterval());

		// The metric choice is saved as use_kph and reaches both speedometer views.
		Host.click(open(SETTINGS).findViewById(R.id.usemetric));
		assertTrue(settings.getBoolean("use_kph", false));
		assertTrue(activity.speedoView.useMetric);
		assertTrue(activity.speedoDigitalView.useMetric);

		dialog = open(SETTINGS);
		Host.click(dialog.findViewById(R.id.settingsCancelButton));
		assertFalse(dialog.isShowing());
	}
}
