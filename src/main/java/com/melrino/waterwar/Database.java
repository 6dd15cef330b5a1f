/*
 * Stores each level's results in a SQLite table SCORES and the sound, music, vibration and
 * unlocked-level settings in SharedPreferences. Both handles are opened in field initializers that
 * read GameActivity.context, so that context must be set before a Database is constructed.
 * setLevelInfos first looks up the level's row ID and then updates or inserts. Each getter reads
 * only the first row matching the level, and returns 0 or false when there is none.
 */
package com.melrino.waterwar;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database
{
	private class MySQLiteOpenHelper extends SQLiteOpenHelper
	{
		public MySQLiteOpenHelper(Context pContext)
		{
			// SQLiteOpenHelper calls onCreate only when the database file does not exist yet;
			// version 1 is the schema version passed to the helper.
			super(pContext, "WATERWARV1", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// COMBO, MAX and MINDROP hold the 0 or 1 flags written by setLevelInfos.
			db.execSQL("CREATE TABLE SCORES (ID integer primary key autoincrement not null, LEVEL int, SCORE int, STAR int, COMBO int, MAX int, MINDROP int);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
		}
	}
	
	public static final String PreferenceName = "WaterWarSharePreference";
	private static final String KeySound = "SOUND";
	private static final String KeyMusic = "MUSIC";
	private static final String KeyVibra = "VIBRAT";
	private static final String KeyLockedLevel = "LOCKEDLEVEL";

	/**
	 * getWritableDatabase opens the database at construction and creates it if needed.
	 */
	private SQLiteDatabase db = new MySQLiteOpenHelper(GameActivity.context).getWritableDatabase();
	private SharedPreferences sp = GameActivity.context.getSharedPreferences(PreferenceName, Context.MODE_PRIVATE);

	public void setLevelInfos(final int pLevel, final int pScore, final int pStar, final boolean pCombo, final boolean pMax, final boolean pMinDrop)
	{
		// The lookup decides between update and insert, which keeps one row per level as long as
		// rows are written only through this method.
		final long ExistingRowID = this.getLevelScoreRowID(pLevel);

		final ContentValues values = new ContentValues();
		values.put("LEVEL", pLevel);
		values.put("SCORE", pScore);
		values.put("STAR", pStar);
		values.put("COMBO", pCombo ? 1 : 0);
		values.put("MAX", pMax ? 1 : 0);
		values.put("MINDROP", pMinDrop ? 1 : 0);
		
		if (ExistingRowID != -1)
		{
			this.db.update("SCORES", values, "ID=" + ExistingRowID, null);
		}
		else
		{
			this.db.insert("SCORES", null, values);
		}
	}

	public int getLevelScore(final int pLevel)
	{
		int Result = 0;
		// LEVEL is bound as a query argument; with no matching row the cursor is already after the
		// last row, so 0 is returned.
		final Cursor cursor = this.db.query("SCORES", new String[]{"SCORE"}, "LEVEL=?", new String[]{Integer.toString(pLevel)}, null, null, null);
		cursor.moveToFirst();
		if (!cursor.isAfterLast())
		{
			Result = cursor.getInt(0);
		}
		cursor.close();
		return Result;
	}

	public int getLevelStar(final int pLevel)
	{
		int Result = 0;
		final Cursor cursor = this.db.query("SCORES", new String[]{"STAR"}, "LEVEL=?", new String[]{Integer.toString(pLevel)}, null, null, null);
		cursor.moveToFirst();
		if (!cursor.isAfterLast())
		{
			Result = cursor.getInt(0);
		}
		cursor.close();
		return Result;
	}

	public boolean getLevelCombo(final int pLevel)
	{
		// The -1 default makes a missing row return false, the same as a stored 0.
		int Result = -1;
		final Cursor cursor = this.db.query("SCORES", new String[]{"COMBO"}, "LEVEL=?", new String[]{Integer.toString(pLevel)}, null, null, null);
		cursor.moveToFirst();
		if (!cursor.isAfterLast())
		{
			Result = cursor.getInt(0);
		}
		cursor.close();
		return Result == 1;
	}

	public boolean getLevelMaxScore(final int pLevel)
	{
		int Result = -1;
		final Cursor cursor = this.db.query("SCORES", new String[]{"MAX"}, "LEVEL=?", new String[]{Integer.toString(pLevel)}, null, null, null);
		cursor.moveToFirst();
		if (!cursor.isAfterLast())
		{
			Result = cursor.getInt(0);
		}
		cursor.close();
		return Result == 1;
	}

	public boolean getLevelMinDrop(final int pLevel)
	{
		int Result = -1;
		final Cursor cursor = this.db.query("SCORES", new String[]{"MINDROP"}, "LEVEL=?", new String[]{Integer.toString(pLevel)}, null, null, null);
		cursor.moveToFirst();
		if (!cursor.isAfterLast())
		{
			Result = cursor.getInt(0);
		}
		cursor.close();
		return Result == 1;
	}

	private long getLevelScoreRowID(final int pLevel)
	{
		// -1 means the level has no row yet, which makes setLevelInfos insert instead of update.
		long Result = -1;
		final Cursor cursor = this.db.query("SCORES", new String[]{"ID"}, "LEVEL=?", new String[]{Integer.toString(pLevel)}, null, null, null);
		cursor.moveToFirst();
		if (!cursor.isAfterLast())
		{
			Result = cursor.getLong(0);
		}
		cursor.close();
		return Result;
	}
	
	/**
	 * Updates the in-memory Options flag and persists it; commit writes the preference
	 * synchronously.
	 */
	public void setMusicEnabled(boolean isEnabled) {
		Options.ENABLE_MUSIC = isEnabled;
		sp.edit().putBoolean(KeyMusic, isEnabled).commit();
	}
	
	public void setSoundEnabled(boolean isEnabled) {
		Options.ENABLE_SOUND = isEnabled;
		sp.edit().putBoolean(KeySound, isEnabled).commit();
	}
	
	public void setVibraEnabled(boolean isEnabled) {
		Options.ENABLE_VIBRATION = isEnabled;
		sp.edit().putBoolean(KeyVibra, isEnabled).commit();
	}
	
	public void setLockedLevel(int lockedLevel) {
		// Values above 24 are stored as 24, so 30 is saved as 24; smaller values, including 0 and
		// negatives, pass through unchanged.
		if (lockedLevel>24)
			lockedLevel = 24;
		GameActivity.lockedLevel = lockedLevel;
		sp.edit().putInt(KeyLockedLevel, lockedLevel).commit();
	}
	
	public int getLockedLevel() {
		// Returns 1 when the key has never been stored.
		return sp.getInt(KeyLockedLevel, 1);
	}
	
	public boolean getSoundEnabled() {
		// Sound, music and vibration all default to enabled when never stored.
		return sp.getBoolean(KeySound, true);
	}
	
	public boolean getMusicEnabled() {
		return sp.getBoolean(KeyMusic, true);
	}
	
	public boolean getVibraEnabled() {
		return sp.getBoolean(KeyVibra, true);
	}
	
}
