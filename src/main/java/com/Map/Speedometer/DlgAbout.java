package com.Map.Speedometer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Custom dialog class for the app's about menu which displays app version
 * info and the app name, along with copyright info and a donate button.
 * 
 */
public class DlgAbout extends DlgAboutBase implements DialogInterface.OnClickListener {

	public DlgAbout(Context context) {
		super(context);
	}

	/**
	 * The layout and OK button are set up in the base class, so super.onCreate must run before the
	 * donate button is looked up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Button donateButton = (Button) findViewById(R.id.aboutDonate);

		// Tapping opens a web search for the publisher through ACTION_VIEW; startActivity throws
		// if no app can handle the link.
		donateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String MARKET_URI = "http://market.android.com/search?q=pub:\"Sample Apps Studio\""; 
				Uri marketUri = Uri.parse(MARKET_URI);
				Intent marketIntent = 
				       new Intent(Intent.ACTION_VIEW, marketUri); 
				DlgAbout.this.getContext().startActivity(marketIntent); 
			}

		});

	}
}
