/*
 * Shows the screen offering the pro version. onCreate inflates the donate layout, loads two Roboto
 * typefaces from assets for the button and two text views, records a screen view and wires the
 * button. A click first tries a market: link to the pro package, opens the same listing over http
 * if nothing can handle that, and then sends a Buy event.
 */
package pl.bribetro.medicalabbrevation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class Donate extends Activity {

	TextView proText, line2;
	Button pro;
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.donate);
		Typeface lightRoboto = Typeface.createFromAsset(getAssets(),
				"font/RobotoLight.ttf");
		Typeface regularRoboto = Typeface.createFromAsset(getAssets(),
				"font/RobotoRegular.ttf");
		mGaInstance = GoogleAnalytics.getInstance(this);
		// Kept in a field so the click listener can reuse it for the purchase event.
		mGaTracker = mGaInstance.getTracker("UA-XXXXXXXX-X");
		mGaTracker.send(MapBuilder.createAppView().set("&cd", "Pro Screen")
				.build());

		pro = findViewById(R.id.donate);
		proText = findViewById(R.id.textView1);
		line2 = findViewById(R.id.textView3);

		pro.setTypeface(regularRoboto);
		proText.setTypeface(lightRoboto);
		line2.setTypeface(lightRoboto);

		pro.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri
						.parse("market://details?id=pl.bribetro.medicalabbreviations.pro");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				// ActivityNotFoundException is thrown when no installed app handles the market:
				// scheme, which routes the click to the http store page.
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					// no market app installed, fall back to the web store
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=pl.bribetro.medicalabbreviations.pro")));
				}
				// Runs after startActivity returns, so the same event is sent whichever page was
				// opened.
				mGaTracker
						.send(MapBuilder
								.createEvent("MENU",
										"menu", "Buy", null)
								.set("&cd", "buy").build());
			}
		});
	}
}
