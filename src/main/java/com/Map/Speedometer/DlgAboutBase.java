package com.Map.Speedometer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Custom dialog window for the app's about menu which displays app version
 * info and the app name, along with copyright info.
 * 
 */
public class DlgAboutBase extends Dialog implements DialogInterface.OnClickListener {

	DlgAboutBase(Context context) {
		super(context);
	}

	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);				

		Window wnd = getWindow();
		wnd.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, 
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		
		// The layout must be set before the findViewById calls below, since they search this
		// layout; called earlier, they would return null.
		setContentView(R.layout.about);
		setTitle("About");

		TextView txtView = (TextView) findViewById(R.id.aboutversiontext);
		txtView.setText(R.string.versionstring);

		txtView = (TextView) findViewById(R.id.aboutappnametext);
		txtView.setText(R.string.app_name);
		
		txtView = (TextView) findViewById(R.id.aboutcopyrighttext);
		txtView.setText(R.string.copyrightstring);

		Button okbutton = (Button) findViewById(R.id.aboutok);
		okbutton.setText("OK");
		okbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DlgAboutBase.this.dismiss();
			}

		});
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button index passed through the DialogInterface listener closes the dialog.
		dismiss();
	}

}
