package com.meldetix.pdssc.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * The app's local SQLite database. It holds one table whose columns are Database_GS's five fields.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "pdssc.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_BLOCKS = "blocks";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Makes the database and its table on the first run. Later runs open the one already there.
	 */
	public void createDataBase() throws IOException {
		try {
			getWritableDatabase();
			close();
		} catch (SQLException e) {
			throw new IOException("Error creating database", e);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_BLOCKS + " (Id TEXT PRIMARY KEY, Block_Name TEXT,"
				+ " Village_B_ID TEXT, Village_Name TEXT, Extra TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLOCKS);
		onCreate(db);
	}
}
