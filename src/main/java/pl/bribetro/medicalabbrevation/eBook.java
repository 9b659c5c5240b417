/*
 * Shows the eBook screen, whose two buttons open pages for the same book id: a store listing and a
 * books page, both over http. onCreate sets the typefaces, records a screen view, then attaches
 * the listeners. There is no second link to fall back to; each listener catches any Exception from
 * startActivity and only writes it to the debug log, so the user sees nothing when a link cannot
 * open.
 */
package pl.bribetro.medicalabbrevation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class eBook extends Activity {

	TextView ebooktext;
	Button buyEbook;
	Button buyEbook2;
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook);
		Typeface lightRoboto = Typeface.createFromAsset(getAssets(),
				"font/RobotoLight.ttf");
		Typeface regularRoboto = Typeface.createFromAsset(getAssets(),
				"font/RobotoRegular.ttf");
		// The view is sent on every onCreate, so a rotation that recreates the activity records
		// the screen again.
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker("UA-XXXXXXXX-X");
		mGaTracker.send(MapBuilder.createAppView().set("&cd", "eBook Screen")
				.build());

		buyEbook = findViewById(R.id.buyEbook);
		buyEbook2 = findViewById(R.id.buyEbook2);
		ebooktext = findViewById(R.id.ebooktext);
		buyEbook.setTypeface(regularRoboto);
		buyEbook2.setTypeface(regularRoboto);
		ebooktext.setTypeface(lightRoboto);

		buyEbook.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Catching Exception covers ActivityNotFoundException when no app can view http
				// links.
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=AcGvBAAAQBAJ")));

				} catch (Exception e) {
					Log.d("error: ", "Message =" + e);
				}

			}
		});
		buyEbook2.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Same handling as the first button; only the target page differs.
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://books.google.com/books/about?id=AcGvBAAAQBAJ")));

				} catch (Exception e) {
					Log.d("error: ", "Message =" + e);
				}

			}
		});
	}
}
