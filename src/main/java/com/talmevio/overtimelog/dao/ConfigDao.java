/*
 * Reads and writes the overtime rate settings held in ot_log_config, one row per config_ot_type
 * value. Each public method opens a writable database from the shared helper and runs one query or
 * update. It then closes the database and the helper in finally, so no connection is kept between
 * calls.
 */
package com.talmevio.overtimelog.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talmevio.overtimelog.database.DatabaseManager;
import com.talmevio.overtimelog.model.OtConfig;

public class ConfigDao {
	/**
	 * Set by openDatabase at the start of each public call; it means nothing between calls.
	 */
	private SQLiteDatabase database;

	private void openDatabase() {
		database = DatabaseManager.getHelper().getWritableDatabase();
	}

	private void closeDatabase() {
		DatabaseManager.getHelper().close();
	}

	public OtConfig findByType(String otType) {
		openDatabase();
		OtConfig otConfig = null;

		Cursor cursor = null;
		try {
			cursor = database.query("ot_log_config", null,
					"config_ot_type=?", new String[] { otType }, null, null,
					null);
			// Only the first matching row is read; when no row has this type, otConfig stays null.
			if (cursor.moveToFirst()) {
				otConfig = new OtConfig();
				otConfig.setIncomePerHour(DatabaseManager.getIntColumn(cursor,
						"income_per_hour"));
				otConfig.setRestPerHour(DatabaseManager.getIntColumn(cursor,
						"rest_per_hour"));
				otConfig.setBothIncomePerHour(DatabaseManager.getIntColumn(cursor,
						"both_income_per_hour"));
				otConfig.setBothRestPerHour(DatabaseManager.getIntColumn(cursor,
						"both_rest_per_hour"));
				otConfig.setConfigOtType(DatabaseManager.getStringColumn(cursor,
						"config_ot_type"));
			}

		} catch (Exception e) {
			// Errors are logged and swallowed, so the caller gets null here just as it does for a
			// missing type.
			Log.e("[OTLog]", e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
			// The helper is closed after the handle, so the next call reopens through
			// getWritableDatabase.
			closeDatabase();
		}

		return otConfig;
	}

	public void update(ContentValues values) {
		openDatabase();
		try {
			// The where argument is read from values itself, so values must contain
			// config_ot_type. If no row matches, nothing changes and no error is reported.
			database.update("ot_log_config", values,
					"config_ot_type=?",
					new String[] { values.getAsString("config_ot_type") });
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
			closeDatabase();
		}
	}
}
