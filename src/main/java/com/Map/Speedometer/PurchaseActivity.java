/*
 * Shows a portrait, untitled screen with a blurred background, the version string, a
 * medium-rectangle ad and two buttons. The purchase button records an analytics event and opens
 * the store search for the paid package in a new task. The cancel button finishes the activity.
 */
package com.Map.Speedometer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class PurchaseActivity extends Activity implements DialogInterface.OnClickListener {

	private String TAG = "PurchaseDialog";
	Activity parentActivity;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window wnd = getWindow();
        wnd.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.purchase);
    	
      
    	// Set the version string:
    	TextView versionString = (TextView)findViewById(R.id.splashscreenversiontext); 
    	// findViewById finds this view only after setContentView has inflated the purchase layout.
    	versionString.setText(R.string.versionstring );
        
        
        // Create the adView
        AdView adView = new AdView(this, AdSize.IAB_MRECT, "YOUR_AD_UNIT_ID");

        // Lookup the LinearLayout that holds the ad
        LinearLayout layout = (LinearLayout)findViewById(R.id.adNag);

        // Add the adView to it
        layout.addView(adView);

        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest());

        final Button donateButton = (Button)findViewById(R.id.splashdonate);
        donateButton.setOnClickListener(
				new View.OnClickListener()
				{public void onClick(View v)
					{
					Map<String, String> postdata = new HashMap<String, String>();
					// Both the event name and the single parameter key are the TAG value.
					postdata.put(TAG, "Purchase");
					FlurryAgent.onEvent(TAG, postdata);

		        	final String MARKET_URI = "http://market.android.com/search?q=pname:com.Map.SpeedometerPaid";
					Uri marketUri = Uri.parse(MARKET_URI);
					Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
	    			// Needed because the intent is started from the application context, which is
	    			// not an activity and has no task of its own.
	    			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			getApplicationContext().startActivity(marketIntent);
					}
				}
		);

        final Button cancelButton = (Button)findViewById(R.id.splashcancel);
        cancelButton.setOnClickListener(
				new View.OnClickListener()
				{public void onClick(View v)
					{
						finish();
					}
				}
		);	
	 }
		
	@Override
	public void onResume()
	{
		super.onResume( );
		// Portrait is requested on every resume, not only at creation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	public void onStop()
	{
		super.onStop( );
		Log.d( TAG,  "OnStop" );
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which)
	{
	}	

}
