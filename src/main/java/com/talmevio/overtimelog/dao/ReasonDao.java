/*
 * Manages overtime reasons in ot_log_reason. It lists them as OtReason objects and deletes a
 * reason only when no ot_log_info row uses it. Each call opens the shared helper and closes the
 * cursor, the database and the helper in finally.
 */
package com.talmevio.overtimelog.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talmevio.overtimelog.database.DatabaseManager;
import com.talmevio.overtimelog.model.OtReason;

import java.util.ArrayList;
import java.util.List;

public class ReasonDao {
	private SQLiteDatabase database;

	private void openDatabase() {
		database = DatabaseManager.getHelper().getWritableDatabase();
	}

	private void closeDatabase() {
		DatabaseManager.getHelper().close();
	}

	/**
	 * Returns -3 when a record in ot_log_info still uses this reason, and nothing is deleted then.
	 * Returns -1 on exception, and 0 otherwise.
	 */
	public int deleteReason(String reason) {
		openDatabase();
		int ret = 0;
		Cursor cursor = null;
		try {
			// This usage check comes first so that a reason tied to logged overtime is kept.
			cursor = database.query("ot_log_info", null,
					"reason=?", new String[] { reason }, null, null, null);
			if (cursor.getCount() > 0) {
				ret = -3;
			} else {
				// Removes every row with this reason text; zero matches still returns 0.
				database.delete("ot_log_reason",
						"reason=?", new String[] { reason });
			}
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
			e.printStackTrace();
			// finally closes everything before -1 reaches the caller.
			return -1;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
			closeDatabase();
		}
		return ret;
	}

	public List getReasons() {
		openDatabase();
		List list = new ArrayList();

		Cursor cursor = null;
		try {
			// The read runs in a transaction marked successful only after the whole cursor is
			// copied. On error it ends without that mark, and the partial list is still returned.
			database.beginTransaction();
			cursor = database.query("ot_log_reason", null,
					null, null, null, null, "_id DESC");
			// On an empty table the loop never runs and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				OtReason reason = new OtReason();
				reason.setReasonId(DatabaseManager.getIntColumn(cursor,
						"_id"));
				reason.setReason(DatabaseManager.getStringColumn(cursor,
						"reason"));
				list.add(reason);
				cursor.moveToNext();
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("[OTLog]", e.getMessage());
			e.printStackTrace();
		} finally {
			database.endTransaction();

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
}
