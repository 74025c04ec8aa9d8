/*
 * Shows alert dialogs for an Activity: a one-button "Alert" box built on the calling thread, and a
 * Yes/No box whose building is posted to the Activity's UI thread.
 */
package com.Map.Speedometer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * MessageBox helper methods.
 *
 */
public class _afxLib 
{

	/**
	 * The dialog is built and shown on the caller's thread, so this must run on the UI thread; OK
	 * has no listener.
	 */
	public static void AfxMessageBox(String logOutput, Activity act)
	{
			AlertDialog.Builder builder = new AlertDialog.Builder(act);
			builder.setTitle("Alert")
					.setMessage(logOutput)
					.setPositiveButton("OK", null)
					.setIcon(0)
					.show();

	}

		public static void AfxMessageBox(Activity act, String title,
				String lMessage) {

			// With null listeners, Yes and No only close the dialog.
			AfxMessageBox(act, title, lMessage, null, null);
		}


	 public static void AfxMessageBox(Activity act, String title,
			final String lMessage,
			final DialogInterface.OnClickListener posListener,
			final DialogInterface.OnClickListener negListener) {
		// Final copies let the anonymous Runnable capture the context and title.
		final Context lContext = act;
		final String lTitle = title;

			act.runOnUiThread(new Runnable() {
				public void run() {
					showYesNoDialog(lMessage, lContext, lTitle, posListener, negListener);
				}
			});
		}

		private static void showYesNoDialog(String message, Context cxt,  
			String title, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
			builder.setTitle(title)
			.setMessage(message)
			.setPositiveButton("Yes", posListener)
			.setIcon(R.drawable.icon)
			.setNegativeButton("No", negListener)
			.show();
		}
}
