/*
 * Runs whatever activity the manifest names as launcher instead of MainActivity directly. It
 * assumes that activity has the search and list views and row maps keyed as MainActivity builds
 * them.
 */
package pl.bribetro.medicalabbrevation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric from the manifest's launcher, types -Dsearch=... into the search
 * field and prints the rows that the list then shows: mvn -q test -Dtest=Start -Dsearch=CA
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Gives null if the manifest declares no launcher, and then the next line fails.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent is passed on so the activity starts as if from the launcher; setup
		// takes it through create, start and resume.
		Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		((EditText) main.findViewById(R.id.search)).setText(System.getProperty("search", ""));
		// Read after setText because the watcher replaces the adapter.
		ListAdapter rows = ((ListView) main.findViewById(R.id.list)).getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) rows.getItem(i);
			// Tab-separated, and a missing key prints as null.
			System.out.println(row.get("abbrevation") + "\t" + row.get("name"));
		}
	}
}
