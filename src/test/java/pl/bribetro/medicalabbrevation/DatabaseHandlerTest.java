/*
 * Checks the database handler under Robolectric against the shipped data: the first open copies 15
 * rows, search matches by prefix, and add, update and delete survive close into a new handler. One
 * test swaps in a context without the asset to see the failure surface as IOException without
 * spoiling a later open.
 */
package pl.bribetro.medicalabbrevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Joins each row's short form with spaces, and trim drops the trailing one.
	 */
	private static String abbrs(ArrayList<HashMap<String, Object>> rows) {
		String abbrs = "";
		for (HashMap<String, Object> row : rows)
			abbrs += row.get("abbrevation") + " ";
		return abbrs.trim();
	}

	@Test
	public void firstHandlerCopiesTheShippedRows() throws Exception {
		ArrayList<HashMap<String, Object>> rows = new DatabaseHandler(context).getAllabbrevations();
		assertEquals(15, rows.size());
		assertEquals("CABG", rows.get(3).get("abbrevation"));
		assertEquals("Coronary artery bypass graft", rows.get(3).get("name"));
	}

	@Test
	public void failedCopyIsReportedAndLeavesNoFileForTheNextStart() throws Exception {
		// Wraps the app context but serves the system's assets, so the asset the handler copies is
		// not found and the constructor must throw.
		Context noAsset = new ContextWrapper(context) {
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}
		};
		try {
			new DatabaseHandler(noAsset);
			fail("copy without the asset succeeded");
		} catch (IOException e) {
		}
		// A later handler with the real assets must still see all 15 rows, so the failed copy
		// cannot have left a file that passes for a finished one.
		assertEquals(15, new DatabaseHandler(context).getAbbrevationsCount());
	}

	@Test
	public void searchKeepsTheRowsStartingWithTheText() throws Exception {
		DatabaseHandler db = new DatabaseHandler(context);
		// Expects CA, CABG and CAD in this order, and for an unmatched prefix no rows.
		assertEquals("CA CABG CAD", abbrs(db.searchAbbreviation("CA")));
		assertEquals("", abbrs(db.searchAbbreviation("XYZ")));
	}

	@Test
	public void changesAreKeptAndSeenByTheNextHandler() throws Exception {
		DatabaseHandler db = new DatabaseHandler(context);
		// The object carries id 0, yet the row is read back at 16, one past the 15 shipped rows.
		db.addAbbrevation(new Abbrevation(0, "Intensive care unit", "ICU"));
		assertEquals(16, db.getAbbrevationsCount());
		assertEquals("ICU", db.getAbbrevation(16).getAbbr());

		assertEquals(1, db.updateAbbrevation(new Abbrevation(16, "Intensive care unit", "ITU")));
		// Only the id is set, so the delete goes by id alone.
		db.deleteAbbrevation(new Abbrevation(1, null, null));
		db.close();

		DatabaseHandler again = new DatabaseHandler(context);
		// 15 shipped + 1 added − 1 deleted = 15, read through a new handler after close, so the
		// changes must be in the stored file.
		assertEquals(15, again.getAbbrevationsCount());
		assertNull(again.getAbbrevation(1));
		assertEquals("Intensive care unit", again.getAbbrevation(16).getName());
		// Prefix IT finds only ITU, so the update replaced ICU in row 16 instead of adding a row.
		assertEquals("ITU", abbrs(again.searchAbbreviation("IT")));
	}
}
