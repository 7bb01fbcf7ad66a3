package com.talmevio.overtimelog.database;

import android.content.Context;
import android.database.Cursor;

/**
 * Process-wide holder for a single DatabaseHelper. setContext must run before createHelper.
 */
public class DatabaseManager {
	/** 获得数据库对象全局的Context参数 **/
	private static Context context = null;
	
	private static DatabaseHelper helper = null;
	
	public static void setContext(Context ctx) {
		context = ctx;
	}
	
	/**
	 * Returns null until createHelper has been called.
	 */
	public static DatabaseHelper getHelper() {
		return helper;
	}
	
	/**
	 * Each call replaces the shared helper with a new one.
	 */
	public static DatabaseHelper createHelper() {
		helper = new DatabaseHelper(context);
		
		return helper;
	}

	/**
	 * Gets the value of a column and returns it as an int. If the value is
	 * null, the method will return a 0.
	 * 
	 * @param cursor
	 *            {@link Cursor}
	 * @param columnName
	 *            The column to get the value for
	 * @return int
	 */
	public static int getIntColumn(Cursor cursor, String columnName) {
		// Throws IllegalArgumentException when the column is not in the cursor. A stored null and
		// a stored 0 both come back as 0.
		int columnIndex = cursor.getColumnIndexOrThrow(columnName);
		int value = 0;
		if (!cursor.isNull(columnIndex)) {
			value = cursor.getInt(columnIndex);
		}
		return value;
	}
	
	/**
	 * Gets the value of a column and returns it as an String. If the value is
	 * null, the method will return a "".
	 * 
	 * @param cursor
	 *            {@link Cursor}
	 * @param columnName
	 *            The column to get the value for
	 * @return String
	 */
	public static String getStringColumn(Cursor cursor, String columnName) {
		int columnIndex = cursor.getColumnIndexOrThrow(columnName);
		String value = "";
		if (!cursor.isNull(columnIndex)) {
			value = cursor.getString(columnIndex);
		}
		return value;
	}
}
