/*
 * Taps the buttons of the Pro and eBook screens and checks the data URI each tap starts. For the
 * Pro screen it also checks the fallback to the web listing when no app takes the store link, and
 * the analytics hit that the stub tracker logs.
 */
package pl.bribetro.medicalabbrevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Clicks the view and returns the data of the intent that the click started; if none was
	 * started, the null result throws here.
	 */
	private static String tap(Activity activity, int button) {
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void buyOpensTheStoreAppOrElseTheWebListing() {
		Donate donate = Robolectric.setupActivity(Donate.class);
		// Without activity checks Robolectric accepts any intent, so the store link itself is
		// recorded.
		assertEquals("market://details?id=pl.bribetro.medicalabbreviations.pro", tap(donate, R.id.donate));

		// No store app handles market:, a browser handles the web listing.
		String listing = "http://play.google.com/store/apps/details?id=pl.bribetro.medicalabbreviations.pro";
		Application application = RuntimeEnvironment.getApplication();
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web listing gets a handler, so the market: intent still resolves to nothing.
		shadowOf(application.getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(listing)), browser);
		// From here startActivity throws for an intent that nothing resolves, which makes the
		// screen use its fallback.
		shadowOf(application).checkActivities(true);
		assertEquals(listing, tap(donate, R.id.donate));

		// The stub tracker writes each hit's parameter map under the tag Analytics, so the screen
		// name and event label show up as key=value text.
		String hits = ShadowLog.getLogsForTag("Analytics").toString();
		assertTrue(hits.contains("&cd=Pro Screen") && hits.contains("&el=Buy"));
	}

	@Test
	public void eachEbookButtonOpensItsLink() {
		eBook ebook = Robolectric.setupActivity(eBook.class);
		// Each tap consumes its own started intent, so the two buttons are checked one after the
		// other.
		assertEquals("http://play.google.com/store/apps/details?id=AcGvBAAAQBAJ", tap(ebook, R.id.buyEbook));
		assertEquals("http://books.google.com/books/about?id=AcGvBAAAQBAJ", tap(ebook, R.id.buyEbook2));
	}
}
