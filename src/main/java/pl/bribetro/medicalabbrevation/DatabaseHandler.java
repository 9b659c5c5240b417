package pl.bribetro.medicalabbrevation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves abbreviations from a prebuilt SQLite file shipped in assets; the file is copied into the
 * databases folder on first use and then opened directly instead of being built by SQL.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;
	/**
	 * Must match the folder where SQLiteOpenHelper creates DATABASE_NAME, because both the helper
	 * and the direct open below use this file; the constructor sets it from getDatabasePath.
	 */
	private String DB_PATH;
	// Database Name
	private static final String DATABASE_NAME = "abbrevation.sqlite";

	// Abbrevation table name
	private static final String TABLE_ABBREVATIONS = "abbrevation";

	// Abbrevation Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_ABBR = "abbr";
	public SQLiteDatabase dataBase;
	private Context mContext;


	public DatabaseHandler(Context context) throws IOException {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.mContext = context;
		DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
		boolean dbExist = checkDatabase();

		if (dbExist) {
			openDataBase();
		} else {
			createDatabase();
		}
	}

	private void openDataBase() {
		// Open the database
		String myPath = DB_PATH + DATABASE_NAME;
		dataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	// Copies the prebuilt database from the assets into the databases folder
	private void copyDataBase() throws IOException {
		InputStream myInputFile = mContext.getAssets().open(DATABASE_NAME);
		String outFileName = DB_PATH + DATABASE_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream; the asset is copied in chunks of up to 1024 bytes.
		while ((length = myInputFile.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInputFile.close();
		// Opens the copied file so the dataBase field is ready once construction ends.
		openDataBase();
	}

	private boolean checkDatabase() {
		boolean dbCheck = false;
		try {
			String myPath = DB_PATH + DATABASE_NAME;
			File dbFile = new File(myPath);
			// Only existence is checked; createDatabase deletes the file when its copy fails.
			dbCheck = dbFile.exists();
			
			 Log.v( "Database: " , myPath);
		} catch (SQLiteException e) {
			System.out.println("Database doesn't exist");
		}
		return dbCheck;
	}

	public void createDatabase() throws IOException {

		boolean dbExists = checkDatabase();
		if(dbExists){
			Log.d("Database exist: ", "true");
		} else {
			// Creates the databases folder and an empty file so the copy can open its output path.
			// The helper's onCreate runs here and re-enters createDatabase, but the file now
			// exists so that call only logs.
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				mContext.deleteDatabase(DATABASE_NAME);
				throw e;
			}
		}
		
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ABBREVATIONS);
	}

	// Adding new abbrevation
	void addAbbrevation(Abbrevation abbrevation) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, abbrevation.getName()); // abbrevation Name
		values.put(KEY_ABBR, abbrevation.getAbbr()); // abbrevation short form

		// Inserting Row
		db.insert(TABLE_ABBREVATIONS, null, values);
		db.close(); // Closing database connection
	}

	// Getting single abbrevation
	Abbrevation getAbbrevation(int id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_ABBREVATIONS, new String[] { KEY_ID,
				KEY_NAME, KEY_ABBR }, KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
		// No row has the id
		if (cursor.getCount() == 0) {
			cursor.close();
			return null;
		}

		// Cursor columns follow the projection order: 0 is id, 1 is name, 2 is abbr.
		Abbrevation abbrevation = new Abbrevation(Integer.parseInt(cursor
				.getString(0)), cursor.getString(1), cursor.getString(2));
		cursor.close();
		// return abbrevation
		return abbrevation;
	}

	// Getting all abbrevations
	public ArrayList<HashMap<String, Object>> getAllabbrevations() {
		ArrayList<HashMap<String, Object>> abbrevationList = new ArrayList<HashMap<String, Object>>();
		// Select All Query
		String selectQuery = "SELECT * FROM abbrevation";

		this.getWritableDatabase();
		Cursor cursor = dataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, Object> abbr = new HashMap<String, Object>();

				// Columns are read by position from SELECT *, so the keys follow the table's
				// column order in the shipped file: column 1 goes under "abbrevation", column 2
				// under "name".
				abbr.put("abbrevation", cursor.getString(1));
				abbr.put("name", cursor.getString(2));

				// Adding abbrevation to list
				abbrevationList.add(abbr);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return abbrevation list
		return abbrevationList;
	}
	
	public ArrayList<HashMap<String, Object>> searchAbbreviation(CharSequence cs) {
		ArrayList<HashMap<String, Object>> searchList = new ArrayList<HashMap<String, Object>>();
		// Select abbrevations starting with the given text
		String selectQuery = "SELECT * FROM abbrevation WHERE abbr LIKE ?";
		
		SQLiteDatabase db = this.getWritableDatabase();
		// Prefix match: "ca" becomes "ca%", and empty input matches every row. The text is bound
		// as an argument, so quotes cannot change the SQL, but % or _ in it still act as
		// wildcards.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { cs + "%" });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, Object> abbr = new HashMap<String, Object>();

				abbr.put("abbrevation", cursor.getString(1));
				abbr.put("name", cursor.getString(2));

				// Adding abbrevation to list
				searchList.add(abbr);
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		return searchList;
	}

	// Updating single abbrevation
	public int updateAbbrevation(Abbrevation abbrevation) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, abbrevation.getName());
		values.put(KEY_ABBR, abbrevation.getAbbr());

		// updating row
		return db.update(TABLE_ABBREVATIONS, values, KEY_ID + " = ?",
				new String[] { String.valueOf(abbrevation.getID()) });
	}

	// Deleting single abbrevation
	public void deleteAbbrevation(Abbrevation abbrevation) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ABBREVATIONS, KEY_ID + " = ?",
				new String[] { String.valueOf(abbrevation.getID()) });
		db.close();
	}

	// Getting abbrevations Count
	public int getAbbrevationsCount() {
		// Counts by fetching every row and taking the cursor's row count.
		String countQuery = "SELECT  * FROM " + TABLE_ABBREVATIONS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		return count;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	@Override
	public synchronized void close() {		 
	    if(dataBase != null)
	    	dataBase.close();		 
	    super.close();		 
	}

}
