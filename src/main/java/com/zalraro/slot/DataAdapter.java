/*
 * Keeps the game's SQLite store. open builds the helper, which creates the bonus_rounds and
 * achievements tables on first use, and keeps one writable database that every other method uses,
 * so open must run before any of them and close ends it. Achievement progress reads as zero when
 * no row exists and is written by replacing the row for its id.
 */
package com.zalraro.slot;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The game's SQLite database: a row per bonus round, and the progress of each achievement.
 */
public class DataAdapter {
	static final String DATABASE_NAME = "slot.db";
	Context context;
	SQLiteOpenHelper helper;
	SQLiteDatabase db;

	public DataAdapter(Context context) {
		this.context = context;
	}

	public DataAdapter open() {
		helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
			@Override public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE bonus_rounds (_id INTEGER PRIMARY KEY AUTOINCREMENT, credits INTEGER NOT NULL)");
				db.execSQL("CREATE TABLE achievements (_id INTEGER PRIMARY KEY, progress INTEGER NOT NULL)");
			}

			@Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		// Opens the file, running onCreate first when it doesn't exist yet; returning this lets a
		// caller chain open onto the constructor.
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	public void recordBonusRound(int credits) {
		ContentValues values = new ContentValues();
		values.put("credits", credits);
		db.insert("bonus_rounds", null, values);
	}

	int getAchievementProgress(int id) {
		Cursor c = db.query("achievements", new String[] { "progress" }, "_id = ?", new String[] { String.valueOf(id) }, null, null, null);
		try {
			// An id with no row reads as progress 0.
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	void setAchievementProgress(int id, int progress) {
		ContentValues values = new ContentValues();
		values.put("_id", id);
		values.put("progress", progress);
		// _id is the primary key, so CONFLICT_REPLACE turns a second write for an id into a
		// replacement: writing 150 and then 200 for id 2 leaves one row holding 200.
		db.insertWithOnConflict("achievements", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
