/*
 * Keeps holidays as plain strings in ot_log_holiday and adds, lists and deletes them. Each method
 * opens the shared helper and closes both the handle and the helper in finally. Writes run in a
 * transaction that is committed only when the result is accepted. The return codes are 0 for
 * success and -1 for failure.
 */
package com.talmevio.overtimelog.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talmevio.overtimelog.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class HolidayDao {
	private SQLiteDatabase database;

	private void openDatabase() {
		database = DatabaseManager.getHelper().getWritableDatabase();
	}

	private void closeDatabase() {
		DatabaseManager.getHelper().close();
	}

	public int addHoliday(String holiday) {
		int ret = 0;
		openDatabase();
		try {
			database.beginTransaction();

			ContentValues values = new ContentValues();
			values.put("holiday", holiday);
			// The "_id" nullColumnHack is used only for empty values, and values always has the
			// holiday key here.
			long rowId = database.insert("ot_log_holiday", "_id", values);
			if (rowId != -1) {
				// Commits only on a successful insert; otherwise endTransaction in finally rolls
				// the insert back and -1 is returned.
				database.setTransactionSuccessful();
			} else {
				ret = -1;
			}
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
			e.printStackTrace();
			// finally still runs, so the transaction is ended without a commit.
			return -1;
		} finally {
			database.endTransaction();
			if (database != null) {
				database.close();
			}
			closeDatabase();
		}
		return ret;
	}
	
	public List getHolidays() {
		openDatabase();
		List list = new ArrayList();

		Cursor cursor = null;
		try {
			// Without ORDER BY, rows come back in whatever order SQLite gives.
			cursor = database.rawQuery("SELECT * FROM ot_log_holiday", null);
			// On an empty table the cursor is already after the last row, so the loop is skipped
			// and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				list.add(DatabaseManager.getStringColumn(cursor,
						"holiday"));
				cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
			closeDatabase();
		}

		return list;
	}

	public int deleteHoliday(String holiday) {
		openDatabase();
		int ret = 0;
		try {
			database.beginTransaction();
			// Removes every row with exactly this string. delete returns the count, so zero
			// matches still give 0.
			long rowId = database.delete("ot_log_holiday",
					"holiday = ?", new String[] { holiday });
			if (rowId != -1) {
				database.setTransactionSuccessful();
			} else {
				ret = -1;
			}
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
			e.printStackTrace();
			return -1;
		} finally {
			database.endTransaction();
			if (database != null) {
				database.close();
			}
			closeDatabase();
		}

		return ret;
	}
}
