package com.torretix.hindi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The English–Hindi dictionary on SQLite. The table is filled on first open from the tab-separated
 * pairs of assets/dictionary.txt; source and target are the column names of Contants.
 */
public class DBHelper extends SQLiteOpenHelper implements Contants {

	private static final String DB_NAME = "dictionary.db";
	private static final String TABLE = "dictionary";
	private static final String DATA_FILE = "dictionary.txt";

	private Context context;
	private String source = English, target = Hindi;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (" + English + " TEXT NOT NULL, " + Hindi + " TEXT NOT NULL)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] pair = line.split("\t");
				if (pair.length == 2) {
					ContentValues values = new ContentValues();
					values.put(English, pair[0]);
					values.put(Hindi, pair[1]);
					db.insert(TABLE, null, values);
				}
			}
			reader.close();
		} catch (IOException e) {
			// Thrown inside onCreate's transaction, so the next open tries the fill again.
			throw new SQLException("Dictionary data could not be read", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * The source-column words that start with text, in the "_id" column that CursorAdapter needs.
	 */
	public Cursor searchWord(String text) {
		return getReadableDatabase().rawQuery("SELECT " + source + " AS _id FROM " + TABLE
				+ " WHERE " + source + " LIKE ? ORDER BY _id", new String[] { text + "%" });
	}

	/**
	 * The target-column word of an exact source match, or "" when there is none.
	 */
	public String searchTranslate(String word) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT " + target + " FROM " + TABLE
				+ " WHERE " + source + " = ?", new String[] { word });
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}
}
