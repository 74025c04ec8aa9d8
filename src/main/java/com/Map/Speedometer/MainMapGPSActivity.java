/*
 * Receives GPS fixes for the map screen and passes the accepted ones to the MainMapActivity given
 * to its constructor, using that activity for system services and screen updates. Three methods
 * re-request GPS updates with 10, 40 or 100 second minimum intervals and a 1 metre minimum
 * distance, and StopGPSService removes them. Each fix is checked for accuracy against a tolerance
 * that shrinks while fixes are good and grows while they are poor. The zoom mode and breadcrumb
 * flag it reads are the static fields shared with MainMapActivity.
 */
package com.Map.Speedometer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;

public class MainMapGPSActivity extends MainMapActivity implements
		LocationListener {

	public LocationManager locationManager;
	/**
	 * A fix is accepted when its accuracy in metres is at most targetAccuracy + allowedError;
	 * allowedError stays between 0 and 200.
	 */
	int targetAccuracy = 50;
	int allowedError = 200;

	DialogInterface.OnClickListener negNotificationListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	};

	DialogInterface.OnClickListener posNotificationListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent callGPSSettingIntent = new Intent(
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			parentActivity.startActivity(callGPSSettingIntent);
		}
	};

	MainMapActivity parentActivity;

	/**
	 * The constructor starts fast updates straight away, so parentActivity is assigned before that
	 * call.
	 */
	MainMapGPSActivity(MainMapActivity tracker) {
		parentActivity = tracker;

		SetGPSServiceForFastUpdate();
	}

	public void SetGPSServiceForFastUpdate() {
		locationManager = (LocationManager) parentActivity
				.getSystemService(Context.LOCATION_SERVICE);

		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				10000, 1, this);
	}

	public void SetGPSServiceForSlowUpdate() {
		locationManager = (LocationManager) parentActivity
				.getSystemService(Context.LOCATION_SERVICE);

		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				40000, 1, this);
	}

	public void SetGPSServiceForLowPower() {
		locationManager = (LocationManager) parentActivity
				.getSystemService(Context.LOCATION_SERVICE);

		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				100000, 1, this);
	}

	public void StopGPSService() {
		// Relies on locationManager, which the request made in the constructor has already set.
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location mylocation) {

		if (mylocation != null) {
			// Trying to reach target accuracy...
			if (mylocation.getAccuracy() > (targetAccuracy + allowedError)) {
				parentActivity.setSatelliteStatus("Acquiring Fix...");
				allowedError += 10;
				if (allowedError > 200) {
					allowedError = 200;
				}					
			} else {

				allowedError -= 10;
				if (allowedError < 0) {
					allowedError = 0;
				}

				boolean updateZoomToPerson = false;

				// Follow the person on the map
				if (mapMode.currentZoomMode == MapMode.FOLLOW_LOCATION_USER_ZOOM) {
					updateZoomToPerson = true;
				}
		
				parentActivity
						.UpdatePersonOverlayItem(mylocation, updateZoomToPerson);

				if (leaveBreadcrumbs) {
					// Points are stored in microdegrees and appear when the overlay next draws.
					parentActivity.breadcrumbOverlay.listOfPoints.add(new GeoPoint(
							(int) (mylocation.getLatitude() * 1E6),
							(int) (mylocation.getLongitude() * 1E6)));
				}

				parentActivity.UpdateZoom(mylocation);
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		// The positive button opens the system location source settings from the parent activity;
		// null is passed for the other button.
		_afxLib.AfxMessageBox(
				parentActivity,
				"GPS Service Disabled",
				"Display security screen to 'Turn on GPS Satellites'?  You will not see position updates without turning this on this android setting.",
				posNotificationListener, null);
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
