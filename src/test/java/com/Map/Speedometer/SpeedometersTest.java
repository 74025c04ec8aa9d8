/*
 * Lays each speedometer view out in a 128-pixel square, draws it into a bitmap and checks colours
 * at fixed pixels. at() samples a point on a 30-pixel circle about the centre, so the needle's
 * angle can be checked. Speeds are given as mph readings divided by MPH.
 */
package com.Map.Speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Draws the speedometers with the app's placeholder art and reads back the pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedometersTest {
	/**
	 * Dividing a reading by this factor gives the value passed to setSpeed. For example, 100 /
	 * 2.2356 ≈ 44.7.
	 */
	private static final double MPH = 2.2356;

	/**
	 * The view is measured with an exact 128 spec before layout so that its size is fixed when it
	 * draws.
	 */
	private static Bitmap draw(View view) {
		int size = MeasureSpec.makeMeasureSpec(128, MeasureSpec.EXACTLY);
		view.measure(size, size);
		view.layout(0, 0, 128, 128);
		Bitmap drawn = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(drawn));
		return drawn;
	}

	/** The colour 30 pixels from the centre, at an angle clockwise from up. */
	private static int at(Bitmap drawn, double degrees) {
		// x = 64 + 30·sin a and y = 64 − 30·cos a. At 150° this gives x = 64 + 15 = 79 and y =
		// round(64 + 25.98) = 90, below and right of the centre.
		double a = Math.toRadians(degrees);
		return drawn.getPixel((int) Math.round(64 + 30 * Math.sin(a)), (int) Math.round(64 - 30 * Math.cos(a)));
	}

	@Test
	public void needleTurnsWithSpeedOverTheChosenDial() {
		int needle = Color.rgb(255, 40, 0);
		SpeedometerView view = new SpeedometerView(RuntimeEnvironment.getApplication());
		Bitmap drawn = draw(view);
		// At zero speed the needle points 150° clockwise from up. The pixel at (64, 6) near the
		// top of the dial is white.
		assertEquals(needle, at(drawn, 150));
		assertEquals(Color.WHITE, drawn.getPixel(64, 6));

		view.setSpeed((float) (100 / MPH));
		view.useMetric = true;
		drawn = draw(view);
		// On the metric dial at this speed, the needle sits 144° further round and has left its
		// zero position. The top pixel turns (255, 200, 0).
		assertEquals(needle, at(drawn, 150 + 144));
		assertNotEquals(needle, at(drawn, 150));
		assertEquals(Color.rgb(255, 200, 0), drawn.getPixel(64, 6));
	}

	@Test
	public void digitalShowsOneTwoOrThreeDigits() {
		SpeedometerDigitalView view = new SpeedometerDigitalView(RuntimeEnvironment.getApplication());
		// One digit is read near the middle (x 59). Two digits are read at x 42 and 84, and three
		// at x 15, 57 and 99, all on row 24.
		view.setSpeed((float) (7.5 / MPH));
		Bitmap drawn = draw(view);
		assertEquals(Color.rgb(240, 50, 230), drawn.getPixel(44 + 15, 24));

		view.useMetric = true;
		view.setSpeed(12.5f);
		drawn = draw(view);
		assertEquals(Color.rgb(245, 130, 48), drawn.getPixel(42, 24));
		assertEquals(Color.rgb(145, 30, 180), drawn.getPixel(84, 24));

		view.useMetric = false;
		view.setSpeed((float) (123.5 / MPH));
		drawn = draw(view);
		assertEquals(Color.rgb(60, 180, 75), drawn.getPixel(15, 24));
		assertEquals(Color.rgb(255, 225, 25), drawn.getPixel(57, 24));
		assertEquals(Color.rgb(0, 130, 200), drawn.getPixel(99, 24));
	}
}
