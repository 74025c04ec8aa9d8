/*
 * Shows a settings dialog with three check boxes for satellite imagery, low power mode and metric
 * units. Each box starts from its stored preference and, when toggled, saves the new value,
 * applies it at once to the map view or the owning activity, and closes the dialog. The listeners
 * use the map view and activity that only the three-argument constructor sets.
 */
package com.Map.Speedometer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.util.List;

/**
 * Custom dialog class for the map app user setttings, such as toggling
 * to show satellite or graphical map views. The class also allows the user 
 * to toggle low power mode and metric speed units.
 */
public class DlgAppSettings extends Dialog implements
		DialogInterface.OnClickListener {
	
	private MapView mapView = null;
	
	PersistentSettings settings;
	Location prevLocation;
	Location currentLocation;
	private MainMapActivity mapActivity;
	List<GeoPoint> trackingPoints;
	
	public boolean showSatelliteValue;

	public DlgAppSettings(Context context) {
		super(context);
	}
	
	/**
	 * The context is cast to MainMapActivity, so it must be that activity or a ClassCastException
	 * is thrown here.
	 */
	public DlgAppSettings(MapView mView, Context context, List<GeoPoint> pointsList) {
		super(context);
		mapView = mView;		
		prevLocation = new Location("");
		currentLocation = new Location("");
		trackingPoints = pointsList;
		mapActivity = (MainMapActivity) context;
	}

	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window wnd = getWindow();
		wnd.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, 
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		
		// requestWindowFeature has to run before setContentView, and setFeatureDrawableResource
		// after it, for the left icon to appear.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.settings);
		setTitle("Settings");
		setFeatureDrawableResource(
                Window.FEATURE_LEFT_ICON, R.drawable.icon);

		// Set preferences file handle
		if (settings == null) {
			// The preferences are fetched only when nothing was assigned to this field before the
			// dialog was shown.
			settings = PersistentSettings.getInstance(getContext());
		}
		
		CheckBox satelliteCheckBox = (CheckBox) findViewById(R.id.showsatelliteimagescheck);
		
		// The key spelling "show_sattelites" must match wherever else it is read, or the stored
		// choice is lost.
		satelliteCheckBox.setChecked(settings.getBoolean("show_sattelites", true));

		satelliteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	     	@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
	     		
	     		settings.putBoolean("show_sattelites", isChecked);
	     		
	     		// Satellite imagery changes on the map straight away; street view is set back to
	     		// its own current value, and invalidate forces the redraw.
	     		mapView.setSatellite(isChecked);
	     			mapView.setStreetView(mapView.isStreetView());
	     				mapView.invalidate();

	     		DlgAppSettings.this.dismiss();	     						     		
	        }
	    });
	
	final CheckBox lowPowerCheckBox = (CheckBox) findViewById(R.id.lowpowermode);

	// With nothing stored, low power mode starts off.
	lowPowerCheckBox.setChecked(settings.getBoolean("low_power_mode", false));

	lowPowerCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
     	@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
     		
     		// The activity re-requests GPS updates at an interval chosen from this flag together
     		// with its breadcrumb setting.
     		mapActivity.setLowPowerMode(isChecked);
     		settings.putBoolean("low_power_mode", isChecked);
     				     		
     		DlgAppSettings.this.dismiss();
        }
    });
	
	final CheckBox useMetricCheckBox = (CheckBox) findViewById(R.id.usemetric);

	useMetricCheckBox.setChecked(settings.getBoolean("use_kph", false));

	useMetricCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
     	@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
     		
     		// Without the speedometer view the change is neither saved nor applied, and the dialog
     		// stays open.
     		if (mapActivity.speedoView == null) {
     			return;
     		}
     		
     		settings.putBoolean("use_kph", isChecked);
     		// Both speedometers get the same unit flag, so the analog and digital readouts agree.
     		mapActivity.speedoView.useMetric = isChecked;
     		mapActivity.speedoDigitalView.useMetric = isChecked;
     		
     		DlgAppSettings.this.dismiss();

     		// Force redraw of the speedometers with the new units
     		mapActivity.speedoView.invalidate();
     		// Redrawing after dismiss works because these views belong to the activity, not to the
     		// dialog.
     		mapActivity.speedoDigitalView.invalidate();
        }
    });
	
	Button cancelButton = (Button)findViewById(R.id.settingsCancelButton);
	cancelButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			DlgAppSettings.this.dismiss();			
		}
	});
}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dismiss();
	}
}
