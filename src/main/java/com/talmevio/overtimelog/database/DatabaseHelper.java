/*
 * Creates and opens the app's SQLite database "otl.db3" at schema version 1. On first creation,
 * onCreate builds the config, info, reason and holiday tables. It then inserts one default config
 * row for each of the type codes N, W and H, all inside one transaction. If any step throws, the
 * error is logged and the transaction ends without being marked successful, so no table or row is
 * kept. The table names are private constants shared by the SQL builders and the inserts.
 */
package com.talmevio.overtimelog.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
	/** 数据库表名定义 */
	private static final String TABLE_OT_LOG_CONFIG = "ot_log_config";
	
	private static final String TABLE_OT_LOG_REASON = "ot_log_reason";
	
	private static final String TABLE_OT_LOG_INFO = "ot_log_info";
	
	private static final String TABLE_OT_LOG_HOLIDAY = "ot_log_holiday";

	/**
	 * A null cursor factory means the default cursors are used; SQLiteOpenHelper compares the
	 * version 1 with the stored one to decide whether onUpgrade runs.
	 */
	public DatabaseHelper(Context context) {
		super(context, "otl.db3", null, 1);
	}
	
	/**
	 * 创建记录配置表的SQL语句
	 * 
	 * @return SQL语句
	 */
	private String buildConfigTableSql() {
		StringBuffer strBuf = new StringBuffer();
		// _id INTEGER PRIMARY KEY becomes the SQLite rowid and is assigned on insert; the other
		// five columns are NOT NULL, so every insert must supply all of them, as
		// insertDefaultConfigs does.
		strBuf.append("CREATE TABLE ")
			  .append(TABLE_OT_LOG_CONFIG)
			  .append(" (")
			  .append(BaseColumns._ID)
			  .append(" INTEGER PRIMARY KEY,")
			  .append("rest_per_hour")
			  .append(" INTEGER NOT NULL,")
			  .append("income_per_hour")
			  .append(" INTEGER NOT NULL,")
			  .append("both_rest_per_hour")
			  .append(" INTEGER NOT NULL,")
			  .append("both_income_per_hour")
			  .append(" INTEGER NOT NULL,")
			  .append("config_ot_type")
			  .append(" TEXT NOT NULL")
			  .append(")");
		return strBuf.toString();
	}
	
	/**
	 * 创建加班原因表的SQL语句
	 * 
	 * @return SQL语句
	 */
	private String buildReasonTableSql() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("CREATE TABLE ")
			  .append(TABLE_OT_LOG_REASON)
			  .append(" (")
			  .append(BaseColumns._ID)
			  .append(" INTEGER PRIMARY KEY,")
			  .append("reason")
			  .append(" TEXT NOT NULL")
			  .append(")");
		return strBuf.toString();
	}
	
	/**
	 * 创建加班记录表的SQL语句
	 * 
	 * @return SQL语句
	 */
	private String buildInfoTableSql() {
		StringBuffer strBuf = new StringBuffer();
		// Of the eight columns only remarks may be NULL; the times and date are stored as TEXT,
		// and CommonUtils.calculateHours expects the times in "HH:mm" form.
		strBuf.append("CREATE TABLE ")
			  .append(TABLE_OT_LOG_INFO)
			  .append(" (")
			  .append(BaseColumns._ID)
			  .append(" INTEGER PRIMARY KEY,")
			  .append("start_time")
			  .append(" TEXT NOT NULL,")
			  .append("end_time")
			  .append(" TEXT NOT NULL,")
			  .append("ot_date")
			  .append(" TEXT NOT NULL,")
			  .append("ot_type")
			  .append(" TEXT NOT NULL,")
			  .append("add_type")
			  .append(" TEXT NOT NULL,")
			  .append("reason")
			  .append(" TEXT NOT NULL,")
			  .append("remarks")
			  .append(" TEXT")
			  .append(")");
		return strBuf.toString();
	}
	
	/**
	 * 创建节假日表的SQL语句
	 * 
	 * @return SQL语句
	 */
	private String buildHolidayTableSql() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("CREATE TABLE ")
			  .append(TABLE_OT_LOG_HOLIDAY)
			  .append(" (")
			  .append(BaseColumns._ID)
			  .append(" INTEGER PRIMARY KEY,")
			  .append("holiday")
			  .append(" TEXT NOT NULL")
			  .append(")");
		return strBuf.toString();
	}
	
	/** 为平时(N)、双休日(W)、假日(H)三种加班类型插入默认配置 */
	public void insertDefaultConfigs(SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("rest_per_hour", 0);
		values.put("income_per_hour", 0);
		values.put("both_rest_per_hour", 0);
		values.put("both_income_per_hour", 0);
		values.put("config_ot_type", "N");
		// insert returns the new row id, or -1 on failure, and the log records which; _id is
		// passed as the null-column hack, though the values here are never empty.
		Log.i("[OTLog]", String.valueOf(db.insert(TABLE_OT_LOG_CONFIG, BaseColumns._ID, values)));
		
		// A new ContentValues for each row keeps each insert's values separate.
		values = new ContentValues();
		values.put("rest_per_hour", 0);
		values.put("income_per_hour", 0);
		values.put("both_rest_per_hour", 0);
		values.put("both_income_per_hour", 0);
		values.put("config_ot_type", "W");
		Log.i("[OTLog]", String.valueOf(db.insert(TABLE_OT_LOG_CONFIG, BaseColumns._ID, values)));
		
		values = new ContentValues();
		values.put("rest_per_hour", 0);
		values.put("income_per_hour", 0);
		values.put("both_rest_per_hour", 0);
		values.put("both_income_per_hour", 0);
		values.put("config_ot_type", "H");
		Log.i("[OTLog]", String.valueOf(db.insert(TABLE_OT_LOG_CONFIG, BaseColumns._ID, values)));
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.v("[OTLog]", "Create tables after first database created");
        try {
            // The transaction starts before any CREATE so the four tables and the default rows
            // commit together.
            db.beginTransaction();
            String sql = buildConfigTableSql();
            Log.d("[OTLog]", "TABLE_OT_LOG_CONFIG = " + sql);
            db.execSQL(sql);
            
            sql = buildInfoTableSql();
            Log.d("[OTLog]", "TABLE_OT_LOG_INFO = " + sql);
            db.execSQL(sql);
            
            sql = buildReasonTableSql();
            Log.d("[OTLog]", "TABLE_OT_LOG_REASON = " + sql);
            db.execSQL(sql);
            
            sql = buildHolidayTableSql();
            Log.d("[OTLog]", "TABLE_OT_LOG_HOLIDAY = " + sql);
            db.execSQL(sql);
            
            // The defaults go in after the config table exists and before
            // setTransactionSuccessful, so they share its commit.
            insertDefaultConfigs(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("[OTLog]", e.toString());
        } finally {
            // endTransaction in finally always closes the transaction; it commits only if
            // setTransactionSuccessful was reached.
            db.endTransaction();
        }
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		// super.onOpen runs the base class's open handling before the log line.
		super.onOpen(db);
		
		Log.v("[OTLog]", "Open database successfully.");
	}

}
