/*
 * Drives the launcher screen under Robolectric: the full list, narrowing it by typing a prefix,
 * and which screen each menu item starts.
 */
package pl.bribetro.medicalabbrevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void listsTheShippedRowsAndNarrowsThemToTheTypedPrefix() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(15, main.list.getAdapter().getCount());

		((EditText) main.findViewById(R.id.search)).setText("CA");
		// setText fires the watcher at once, which swaps in a new adapter, so it is read again
		// here; the old one still holds 15 rows.
		ListAdapter rows = main.list.getAdapter();
		assertEquals(3, rows.getCount());
		for (int i = 0; i < rows.getCount(); i++)
			assertTrue(((Map<?, ?>) rows.getItem(i)).get("abbrevation").toString().startsWith("CA"));
	}

	@Test
	public void eachMenuItemStartsItsScreen() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// RoboMenu stands in for the menu the framework would pass, so onCreateOptionsMenu fills
		// it directly.
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		// Item 0 was added first with id 1, so it opens Donate; item 1 has id 2 and opens eBook.
		main.onOptionsItemSelected(menu.getItem(0));
		// getNextStartedActivity takes the intent off the queue, so the next check sees only the
		// one started after it.
		assertEquals(Donate.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.onOptionsItemSelected(menu.getItem(1));
		assertEquals(eBook.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
