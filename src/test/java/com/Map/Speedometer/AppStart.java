package com.Map.Speedometer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start on its host here, left out of the test run (its name ends in no "Test"):
 * mvn -B test -Dtest=AppStart [-Dactivity=PurchaseActivity] [-Dfixes="lat,lon,speed m/s,accuracy m;..."]
 * It grants location as installing the app would, starts the activity as Android does, hands
 * each fix to the LocationManager a minute apart, and saves the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Host.install();
		// The activity property names a class of this package; an unknown name fails here with
		// ClassNotFoundException.
		Class<? extends Activity> name = Class.forName(
				"com.Map.Speedometer." + System.getProperty("activity", "MainMapActivity")).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(name).setup().get();

		// An unset property splits into one blank entry, which is skipped; each fix needs four
		// comma-separated numbers or parsing throws.
		for (String fix : System.getProperty("fixes", "").split(";")) {
			if (!fix.isBlank()) {
				String[] f = fix.trim().split(",");
				Host.fix(Double.parseDouble(f[0]), Double.parseDouble(f[1]), Float.parseFloat(f[2]), Float.parseFloat(f[3]));
			}
		}

		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The target folder must already exist, as it does once Maven has compiled.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
