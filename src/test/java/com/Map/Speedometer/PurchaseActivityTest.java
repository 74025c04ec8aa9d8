/*
 * Launches PurchaseActivity and checks its version text and the ad box. Donate opens the paid
 * app's market search and logs a Purchase event under the analytics tag, and continue finishes the
 * activity.
 */
package com.Map.Speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

	@Test
	public void purchaseShowsVersionAndAdDonateOpensPaidAppAndLogsContinueCloses() {
		// setup() runs create, start and resume, so the layout and the ad view exist before the
		// checks.
		PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
		assertEquals(activity.getString(R.string.versionstring),
				((TextView) activity.findViewById(R.id.splashscreenversiontext)).getText().toString());
		assertTrue(((LinearLayout) activity.findViewById(R.id.adNag)).getChildAt(0) instanceof AdView);

		Host.click(activity.findViewById(R.id.splashdonate));
		Intent market = Host.nextStarted();
		assertEquals("http://market.android.com/search?q=pname:com.Map.SpeedometerPaid", market.getDataString());
		// The analytics agent writes each event as "event", the id and the parameter map, so the
		// exact text pins both the id and the choice.
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream()
				.anyMatch(l -> l.msg.equals("event PurchaseDialog {PurchaseDialog=Purchase}")));

		// Continue only finishes the activity and starts nothing.
		Host.click(activity.findViewById(R.id.splashcancel));
		assertTrue(activity.isFinishing());
	}
}
