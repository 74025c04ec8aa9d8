package com.Map.Speedometer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class RateAppUI {

	private static String DEBUG_TAG = RateAppUI.class.getName();
	/**
	 * All state is static and is overwritten on each showAlert call; the activity and the checkbox
	 * are let go when it returns, and the listeners take their context from the dialog.
	 */
	private static AlertDialog mDlg;
	private static Activity mParentActivity;
	private static CheckBox mNeverAgainCheck;
	private static PersistentSettings mSharedPrefs;
	private static int mCurrentCount;
	private static int mNagInterval = 7;
	
	public static String RATE_REQUEST_NAG_INTERVAL 	 = "rate_request_nag_interval";
	public static String RATE_REQUEST_CURRENT_NAG_COUNT  = "rate_request_nag_count";
	public static String RATE_NEVER_AGAIN 			 = "rate_never_show_again";
	
	private static CompoundButton.OnCheckedChangeListener mNeverShowAgainOnCheckedChangeListener  = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		{
			// The preference follows the checkbox immediately, before any button is pressed.
			mSharedPrefs.putBoolean( RATE_NEVER_AGAIN, isChecked);
		}
	};
	
	private static DialogInterface.OnClickListener mPositiveClickListener = new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which )
		{
			final Context context = ((AlertDialog) dialog).getContext();
			final String urlString = "market://details?id=" + context.getPackageName();
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(urlString));
			context.startActivity(intent);
			// After the user goes to the rating page the prompt is marked as never shown again.
			mSharedPrefs.putBoolean( RATE_NEVER_AGAIN, true );
			dialog.dismiss();
		}
	};
	
	// Closes the dialog without changing any settings
	private static DialogInterface.OnClickListener mNegativeClickListener = new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which )
		{
			dialog.dismiss();
		}
	};	
	
	/**
	 * Called once per launch or visit; the dialog appears on every seventh call, e.g. counts 1 to
	 * 6 are only saved, and the seventh call resets to 0 and shows it. Returns true only when the
	 * dialog was shown. RATE_NEVER_AGAIN is not read here: MainMapActivity checks it before calling.
	 */
	public static boolean showAlert(Activity parentActivity)
	{
		mSharedPrefs = PersistentSettings.getInstance( parentActivity.getApplicationContext() );
		mParentActivity = parentActivity;
		boolean retVal = false;
		
		// read how often the prompt has been skipped so far
		mCurrentCount = mSharedPrefs.getInt( RateAppUI.RATE_REQUEST_CURRENT_NAG_COUNT, 0 );
		// A stored -1 currently has no effect; it becomes 0 after the increment below.
		if (mCurrentCount == -1)
		{
		}
		
		++mCurrentCount;
		if (mCurrentCount < mNagInterval)
		{
			Log.d( DEBUG_TAG, "Place Icon Nag Count: " + mCurrentCount);
			mSharedPrefs.putInt(RateAppUI.RATE_REQUEST_CURRENT_NAG_COUNT, mCurrentCount);
		}
		else
		{
			// The counter is reset before building the dialog, so the next prompt is again seven
			// calls away.
			mSharedPrefs.putInt( RateAppUI.RATE_REQUEST_CURRENT_NAG_COUNT, 0 );
			
	    	// inflate a View
	    	final View retView = parentActivity.getLayoutInflater().inflate( R.layout.rate_my_app_dlg, null, false );
	    	final AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(parentActivity);
	    	mNeverAgainCheck = (CheckBox) retView.findViewById(R.id.neverAgainCheckBox);
	    	mNeverAgainCheck.setOnCheckedChangeListener(mNeverShowAgainOnCheckedChangeListener);
	    	
	    	// set the text for the accept condition button
			String strAcceptButton = mParentActivity.getResources().getString( android.R.string.ok );
			dlgBuilder.setPositiveButton( strAcceptButton, mPositiveClickListener);
	
			// set the text for the reject condition button
			String strRejectButton = mParentActivity.getResources().getString(android.R.string.no);
			dlgBuilder.setNegativeButton( strRejectButton, mNegativeClickListener);

			// Display the dialog
			dlgBuilder.setView( retView );
			dlgBuilder.setIcon( mParentActivity.getResources().getDrawable( R.drawable.icon ) );
			dlgBuilder.setTitle( mParentActivity.getResources().getString( R.string.rate ));
			dlgBuilder.show();
			retVal = true;
		}
		mParentActivity = null;
		mNeverAgainCheck = null;
		return retVal;
	}
}
