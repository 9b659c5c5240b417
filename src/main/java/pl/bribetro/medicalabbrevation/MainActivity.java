/*
 * Shows every abbreviation in a two-line list, and on each change to the search field rebuilds the
 * list from the handler's results. The handler is opened in onCreate before the list is first
 * filled, is shared with the watcher, and is closed in onDestroy.
 */
package pl.bribetro.medicalabbrevation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Launcher screen: the abbreviations in a list that the search field narrows, with a menu to the
 * Pro and eBook screens.
 */
public class MainActivity extends Activity {

	DatabaseHandler db;
	ListView list;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		try {
			db = new DatabaseHandler(this);
		} catch (IOException e) {
			// The handler's constructor declares IOException, which onCreate cannot throw, so it
			// is rethrown unchecked and the screen fails to start.
			throw new RuntimeException(e);
		}
		list = findViewById(R.id.list);
		show(db.getAllabbrevations());

		EditText search = findViewById(R.id.search);
		search.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
				// Runs on every edit, clearing included, and swaps in a new adapter rather than
				// filtering the old one.
				show(db.searchAbbreviation(cs));
			}

			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void show(ArrayList<HashMap<String, Object>> rows) {
		// "abbrevation" fills the top line and "name" the lower one, so the row maps must use
		// exactly these keys.
		list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "abbrevation", "name" }, new int[] { android.R.id.text1,
						android.R.id.text2 }));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 1, Menu.NONE, R.string.pro);
		menu.add(Menu.NONE, 2, Menu.NONE, R.string.ebook);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Any id other than 1 opens eBook, so a third item would open eBook too.
		startActivity(new Intent(this, item.getItemId() == 1 ? Donate.class : eBook.class));
		return true;
	}

	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
}
