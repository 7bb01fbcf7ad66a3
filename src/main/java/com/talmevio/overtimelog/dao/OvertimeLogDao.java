/*
 * Reads and writes overtime log rows in the ot_log_info table, and keeps the set of distinct
 * reasons in ot_log_reason. Every public method opens the writable database through
 * DatabaseManager's helper, runs its query or write, and closes both the database and the helper
 * in a finally block. So no connection outlives a single call. Write methods return 0 on success
 * and -1 on failure, while read methods return null or a possibly empty list. saveLogs also
 * classifies each day as holiday, weekend or normal, using the holiday list from HolidayDao.
 */
package com.talmevio.overtimelog.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talmevio.overtimelog.database.DatabaseManager;
import com.talmevio.overtimelog.model.OtLogInfo;
import com.talmevio.overtimelog.common.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OvertimeLogDao {
	/**
	 * Set by openDatabase at the start of each public method and closed again in its finally
	 * block, so it is only usable during one call.
	 */
	private SQLiteDatabase database;
	
	private void openDatabase() {
		database = DatabaseManager
				.getHelper().getWritableDatabase();
	}
	
	/**
	 * Closes the shared helper obtained from DatabaseManager; each public method calls this last,
	 * after closing the database itself.
	 */
	private void closeDatabase() {
		DatabaseManager
		.getHelper()
		.close();
	}
	
	/**
	 * Returns 0 whether or not a row matched, because the count returned by delete is not checked;
	 * -1 only when delete throws.
	 */
	public int deleteById(int logId) {
		openDatabase();
		
		try {
			database.delete("ot_log_info", "_id=?", new String[] { String.valueOf(logId) });
		}
		catch (Exception ex) {
			Log.e("[OTLog]", ex.getMessage());
			ex.printStackTrace();
			
			return -1;
		}
		finally {
			if (database != null)
				database.close();
			
			closeDatabase();
		}
		
		return 0;
	}
	
	/**
	 * Upserts one log keyed by ot_date and records its reason in ot_log_reason inside one
	 * transaction, so the reason insert and the log write commit or roll back together.
	 */
	public int saveLog(OtLogInfo logInfo) {
		openDatabase();
		
		ContentValues reasonValues = new ContentValues();
		String reason = logInfo.getReason();
		
		reasonValues.put("reason", reason);
		
		Cursor cursor = null;
		
		try {
			database.beginTransaction();
			
			long reasonRowId = 0;
			
			// Looks up the exact reason text; a match count of zero means the reason is new.
			cursor = database.query("ot_log_reason", null, "reason=?", new String[] {reason}, null, null, null);
			
			// Add the reason only when it is not stored yet
			if (cursor.getCount() == 0) {
				reasonRowId = database.insert("ot_log_reason", "_id", reasonValues);
			}
			else {
				// An existing reason is marked with 1 so that the reasonRowId > 0 check below passes.
				// A failed insert returns -1 and aborts.
				reasonRowId = 1;
			}
			
			if (reasonRowId > 0) {
				ContentValues values = new ContentValues();
				
				values.put("start_time", logInfo.getStartTime());
				values.put("end_time", logInfo.getEndTime());
				values.put("ot_date", logInfo.getOtDate());
				values.put("ot_type", logInfo.getOtType());
				values.put("add_type", logInfo.getAddType());
				values.put("reason", reason);
				values.put("remarks", logInfo.getRemarks());
				
				// Updates the row with this ot_date, or inserts one when no row has that date.
				if (database.update("ot_log_info", values, "ot_date=?", new String[] { logInfo.getOtDate() }) == 0) {
					database.insert("ot_log_info", "_id", values);
				}
				
				database.setTransactionSuccessful();
			}
			else {
				// Returning here skips setTransactionSuccessful, so endTransaction in the finally
				// block rolls back everything done so far.
				return -1;
			}
		}
		catch (Exception ex) {
			Log.e("[OTLog]", ex.getMessage());
			ex.printStackTrace();
			
			return -1;
		}
		finally {
			// Runs on every path, including the early returns; without a prior
			// setTransactionSuccessful this undoes the reason insert and any log write.
			database.endTransaction();
			
			if (cursor != null && cursor.isClosed() == false)
				cursor.close();
			
			if (database != null)
				database.close();
			
			closeDatabase();
		}
		
		return 0;
	}
	
	/**
	 * Writes a batch of logs in one transaction, all sharing the first entry's reason, and
	 * computes ot_type itself instead of taking it from each entry. currentOTDates decides update
	 * versus insert per date. logInfos must be non-empty, because get(0) runs before the try and
	 * an empty list throws to the caller.
	 */
	public int saveLogs(List<OtLogInfo> logInfos, List<String> currentOTDates) {
		// tempDate and calendar are reused on every loop pass rather than allocated per entry.
		Date tempDate = new Date();
		// Loaded before this method opens its own database, so HolidayDao's work is finished
		// before the transaction starts.
		List<String> holidays = new HolidayDao().getHolidays();
		Calendar calendar = Calendar.getInstance();
		
		openDatabase();
		
		ContentValues reasonValues = new ContentValues();
		String reason = logInfos.get(0).getReason();
		
		reasonValues.put("reason", reason);
		
		Cursor cursor = null;
		
		try {
			database.beginTransaction();
			
			long reasonRowId = 0;
			
			cursor = database.query("ot_log_reason", null, "reason=?", new String[] {reason}, null, null, null);
			
			// Add the reason only when it is not stored yet
			if (cursor.getCount() == 0) {
				reasonRowId = database.insert("ot_log_reason", "_id", reasonValues);
			}
			
			// reasonRowId stays 0 when the reason already exists, so the check is >= 0. Only a
			// failed insert, which returns -1, aborts.
			if (reasonRowId >= 0) {
				ContentValues values = null;
				
				for (OtLogInfo info : logInfos) {
					values = new ContentValues();
					
					// Round-trips the stored date through parse and format to get the string that
					// is compared with the holiday list and the fixed month-day suffixes. The raw
					// getOtDate value is still what gets stored.
					tempDate.setTime(CommonUtils.parseDate(info.getOtDate(), "yyyy-MM-dd").getTime());
					String formattedDate = CommonUtils.formatDate(tempDate, "yyyy-MM-dd");
					
					calendar.setTime(tempDate);
					int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
					
					values.put("start_time", info.getStartTime());
					values.put("end_time", info.getEndTime());
					values.put("ot_date", info.getOtDate());
					
					// H: holiday, W: weekend (Saturday or Sunday), N: normal day
					if (holidays.contains(formattedDate) || formattedDate.endsWith("01-01") || formattedDate.endsWith("05-01") || formattedDate.endsWith("10-01")) {
						values.put("ot_type", "H");
					}
					else {
						if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
							values.put("ot_type", "W");
						}
						else {
							values.put("ot_type", "N");
						}
					}
					
					values.put("add_type", info.getAddType());
					values.put("reason", reason);
					values.put("remarks", info.getRemarks());
					
					// Chooses by the caller's list, not by querying the table. A date missing from
					// currentOTDates is inserted even if a row for it already exists.
					if (currentOTDates.contains(info.getOtDate())) {
						database.update("ot_log_info", values, "ot_date=?", new String[] { info.getOtDate() });
					}
					else {
						database.insert("ot_log_info", "_id", values);
					}
				}
				
				database.setTransactionSuccessful();
			}
			else {
				// Reached only when the reason insert returned -1; no log rows have been written
				// yet, and the transaction is rolled back in finally.
				return -1;
			}
		}
		catch (Exception ex) {
			Log.e("[OTLog]", ex.getMessage());
			ex.printStackTrace();
			
			return -1;
		}
		finally {
			database.endTransaction();
			
			if (cursor != null && cursor.isClosed() == false)
				cursor.close();
			
			if (database != null)
				database.close();
			
			closeDatabase();
		}
		
		return 0;
	}
	
	/**
	 * Returns the first row whose ot_date equals date, or null when none matches or the query
	 * throws.
	 */
	public OtLogInfo findByDate(String date) {
		openDatabase();
		
		Cursor cursor = null;
		OtLogInfo result = null;
		
		try {
			cursor = database.query("ot_log_info", null, "ot_date=?", new String[] {date}, null, null, null);
			
			// moveToFirst is false for an empty result, which leaves result null.
			if (cursor.moveToFirst()) {
				result = new OtLogInfo();
				result.setAddType(DatabaseManager.getStringColumn(cursor, "add_type"));
				result.setEndTime(DatabaseManager.getStringColumn(cursor, "end_time"));
				result.setOtDate(DatabaseManager.getStringColumn(cursor, "ot_date"));
				result.setReason(DatabaseManager.getStringColumn(cursor, "reason"));
				result.setOtType(DatabaseManager.getStringColumn(cursor, "ot_type"));
				result.setRemarks(DatabaseManager.getStringColumn(cursor, "remarks"));
				result.setStartTime(DatabaseManager.getStringColumn(cursor, "start_time"));
			}
		}
		catch (Exception ex) {
			Log.e("[OTLog]", ex.getMessage());
			ex.printStackTrace();
			
			return result;
		}
		finally {
			if (cursor != null && cursor.isClosed() == false)
				cursor.close();
			
			if (database != null)
				database.close();
			
			closeDatabase();
		}
		
		return result;
	}
	
	/**
	 * Returns rows ordered by ot_date. The limit string "page,pageCount" is SQLite's offset,count
	 * form, so page is a row offset, not a page number. For example, 20,10 skips 20 rows and
	 * returns at most 10.
	 */
	public ArrayList<OtLogInfo> listLogs(int page, int pageCount) {
		ArrayList<OtLogInfo> result = new ArrayList<OtLogInfo>();
		
		openDatabase();
		
		Cursor cursor = null;
		
		try {
			cursor = database.query("ot_log_info", null, null, null, null, null, "ot_date ASC",
					String.valueOf(page) + "," + String.valueOf(pageCount));
			
			// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
			// runs and an empty list is returned.
			cursor.moveToFirst();
			
			while (!cursor.isAfterLast()) {
				OtLogInfo log = new OtLogInfo();
				log.setAddType(DatabaseManager.getStringColumn(cursor, "add_type"));
				log.setEndTime(DatabaseManager.getStringColumn(cursor, "end_time"));
				log.setLogId(DatabaseManager.getIntColumn(cursor, "_id"));
				log.setOtDate(DatabaseManager.getStringColumn(cursor, "ot_date"));
				log.setReason(DatabaseManager.getStringColumn(cursor, "reason"));
				log.setOtType(DatabaseManager.getStringColumn(cursor, "ot_type"));
				log.setRemarks(DatabaseManager.getStringColumn(cursor, "remarks"));
				log.setStartTime(DatabaseManager.getStringColumn(cursor, "start_time"));
				
				result.add(log);
				cursor.moveToNext();
			}
		}
		catch (Exception ex) {
			Log.e("[OTLog]", ex.getMessage());
			ex.printStackTrace();
		}
		finally {
			if (cursor != null && cursor.isClosed() == false)
				cursor.close();
			
			if (database != null)
				database.close();
			
			closeDatabase();
		}
		
		return result;
	}
	
	/**
	 * Matches dates that start with the given month followed by a dash; for a yyyy-MM value this
	 * selects every day in that month. page and pageCount are not passed to the query, so all
	 * matching rows are returned.
	 */
	public ArrayList<OtLogInfo> listLogsByMonth(String month, int page, int pageCount) {
		ArrayList<OtLogInfo> result = new ArrayList<OtLogInfo>();
		
		openDatabase();
		
		Cursor cursor = null;
		
		try {
			cursor = database.query("ot_log_info", null, "ot_date like ?", new String[] {month + "-%"}, null, null,
					"ot_date ASC");
			
			cursor.moveToFirst();
			
			while (!cursor.isAfterLast()) {
				OtLogInfo log = new OtLogInfo();
				log.setAddType(DatabaseManager.getStringColumn(cursor, "add_type"));
				log.setEndTime(DatabaseManager.getStringColumn(cursor, "end_time"));
				log.setLogId(DatabaseManager.getIntColumn(cursor, "_id"));
				log.setOtDate(DatabaseManager.getStringColumn(cursor, "ot_date"));
				log.setReason(DatabaseManager.getStringColumn(cursor, "reason"));
				log.setOtType(DatabaseManager.getStringColumn(cursor, "ot_type"));
				log.setRemarks(DatabaseManager.getStringColumn(cursor, "remarks"));
				log.setStartTime(DatabaseManager.getStringColumn(cursor, "start_time"));
				
				result.add(log);
				cursor.moveToNext();
			}
		}
		catch (Exception ex) {
			Log.e("[OTLog]", ex.getMessage());
			ex.printStackTrace();
		}
		finally {
			if (cursor != null && cursor.isClosed() == false)
				cursor.close();
			
			if (database != null)
				database.close();
			
			closeDatabase();
		}
		
		return result;
	}
	
	/**
	 * between is inclusive at both ends and compares text, so it follows date order when both
	 * bounds and stored dates use the same zero-padded yyyy-MM-dd form. The same offset,count
	 * limit as listLogs applies.
	 */
	public ArrayList<OtLogInfo> listLogsByDateRange(String startDate, String endDate, int page, int pageCount) {
		ArrayList<OtLogInfo> result = new ArrayList<OtLogInfo>();
		
		openDatabase();
		
		Cursor cursor = null;
		
		try {
			cursor = database.query("ot_log_info", null, "ot_date between ? and ?",
					new String[] {startDate, endDate}, null, null, "ot_date ASC", String.valueOf(page) + "," + String.valueOf(pageCount));
			
			cursor.moveToFirst();
			
			while (!cursor.isAfterLast()) {
				OtLogInfo log = new OtLogInfo();
				log.setAddType(DatabaseManager.getStringColumn(cursor, "add_type"));
				log.setEndTime(DatabaseManager.getStringColumn(cursor, "end_time"));
				log.setLogId(DatabaseManager.getIntColumn(cursor, "_id"));
				log.setOtDate(DatabaseManager.getStringColumn(cursor, "ot_date"));
				log.setReason(DatabaseManager.getStringColumn(cursor, "reason"));
				log.setOtType(DatabaseManager.getStringColumn(cursor, "ot_type"));
				log.setRemarks(DatabaseManager.getStringColumn(cursor, "remarks"));
				log.setStartTime(DatabaseManager.getStringColumn(cursor, "start_time"));
				
				result.add(log);
				cursor.moveToNext();
			}
		}
		catch (Exception ex) {
			Log.e("[OTLog]", ex.getMessage());
			ex.printStackTrace();
		}
		finally {
			if (cursor != null && cursor.isClosed() == false)
				cursor.close();
			
			if (database != null)
				database.close();
			
			closeDatabase();
		}
		
		return result;
	}
	
	/**
	 * Combines the inclusive date range with substring matches on reason and remarks. An empty
	 * string becomes %% and matches any non-null value, while a null argument becomes the literal
	 * text %null%. Rows with a NULL reason or remarks never match LIKE.
	 */
	public ArrayList<OtLogInfo> searchLogs(String startDate, String endDate, String reason, String remarks, int page, int pageCount) {
		ArrayList<OtLogInfo> result = new ArrayList<OtLogInfo>();
		
		openDatabase();
		
		Cursor cursor = null;
		
		try {
			cursor = database.query("ot_log_info", null, "ot_date between ? and ? and reason like ? and remarks like ?",
					new String[] {startDate, endDate, "%" + reason + "%", "%" + remarks + "%"},
					null, null, "ot_date ASC", String.valueOf(page) + "," + String.valueOf(pageCount));
			
			cursor.moveToFirst();
			
			while (!cursor.isAfterLast()) {
				OtLogInfo log = new OtLogInfo();
				log.setAddType(DatabaseManager.getStringColumn(cursor, "add_type"));
				log.setEndTime(DatabaseManager.getStringColumn(cursor, "end_time"));
				log.setLogId(DatabaseManager.getIntColumn(cursor, "_id"));
				log.setOtDate(DatabaseManager.getStringColumn(cursor, "ot_date"));
				log.setReason(DatabaseManager.getStringColumn(cursor, "reason"));
				log.setOtType(DatabaseManager.getStringColumn(cursor, "ot_type"));
				log.setRemarks(DatabaseManager.getStringColumn(cursor, "remarks"));
				log.setStartTime(DatabaseManager.getStringColumn(cursor, "start_time"));
				
				result.add(log);
				cursor.moveToNext();
			}
		}
		catch (Exception ex) {
			Log.e("[OTLog]", ex.getMessage());
			ex.printStackTrace();
		}
		finally {
			if (cursor != null && cursor.isClosed() == false)
				cursor.close();
			
			if (database != null)
				database.close();
			
			closeDatabase();
		}
		
		return result;
	}
}
