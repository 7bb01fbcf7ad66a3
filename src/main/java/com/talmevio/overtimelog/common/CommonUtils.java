/*
 * Static helpers shared across the app: a yes/no alert dialog, CSV text built from OtLogInfo
 * records, date formatting and parsing, the hours between two "HH:mm" times, external storage
 * state and free space, and writing text to a file under /sdcard/OTL/. buildExportCsv calls
 * calculateHours for each record, and calculateHours relies on parseDate. hasEnoughStorage calls
 * getAvailableStorageBytes, which returns 0 unless isExternalStorageMounted is true. No state is
 * kept between calls.
 */
package com.talmevio.overtimelog.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.talmevio.overtimelog.R;
import com.talmevio.overtimelog.model.OtLogInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommonUtils {
	/**
	 * Each button is added only when its listener is non-null, so passing null for one listener
	 * gives a one-button dialog; the labels come from the yes/no string resources.
	 */
	public static Dialog createDialog(Context context, String title,
			String message, int icon,
			DialogInterface.OnClickListener onPositiveButtonClick,
			DialogInterface.OnClickListener onNegativeButtonClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setIcon(icon).setTitle(title).setMessage(message);
		if (onPositiveButtonClick != null) {
			builder.setPositiveButton(
					context.getString(R.string.str_button_label_yes),
					onPositiveButtonClick);
		}
		if (onNegativeButtonClick != null) {
			builder.setNegativeButton(
					context.getString(R.string.str_button_label_no),
					onNegativeButtonClick);
		}
		// Not cancelable, so the back key and touches outside the dialog don't dismiss it; only a
		// button closes it.
		builder.setCancelable(false);

		return builder.create();
	}
	
	/**
	 * Writes one line per record, in list order, with six comma-separated columns: date, type
	 * label, reason, start-end, hours and remarks; an empty list gives an empty string. Every
	 * element must be an OtLogInfo or the cast throws. Example: type "W" with times 18:00 and
	 * 20:30 gives date,<weekend label>,reason,18:00-20:30,2.5,remarks.
	 */
	public static String buildExportCsv(Context context, ArrayList infoList) {
		StringBuffer strBuf = new StringBuffer();
		OtLogInfo info = null;
		String otType = null;
		String startTime = null;
		String endTime = null;
		String startEnd = null;
		String otHour = null;
		
		for (Object object : infoList) {
			info = (OtLogInfo) object;
			otType = info.getOtType();
			startTime = info.getStartTime();
			endTime = info.getEndTime();
			startEnd = info.getStartTime() + "-" + info.getEndTime();
			otHour = calculateHours(startTime, endTime);
			
			// Only "N" and "W" get their own labels; any other code, null included, gets the
			// holiday label.
			if ("N".equals(otType)) {
				otType = context.getString(R.string.str_menu_overtime_type_normal);
			} else if ("W".equals(otType)) {
				otType = context.getString(R.string.str_menu_overtime_type_weekend);
			} else {
				otType = context.getString(R.string.str_menu_overtime_type_holiday);
			}
			
			// Only reason and remarks go through csvField; the date, times and hours are written
			// as they are.
			strBuf.append(info.getOtDate())
			.append(",")
			.append(otType)
			.append(",")
			.append(csvField(info.getReason()))
			.append(",")
			.append(startEnd)
			.append(",")
			.append(otHour)
			.append(",")
			.append(csvField(info.getRemarks()))
			.append("\n");
		}
		
		return strBuf.toString();
	}
	
	/**
	 * A field that holds a comma, a quote or a line break is quoted, with its quotes doubled, so it
	 * stays one CSV field; any other field, null as the text null, is written as it is.
	 */
	private static String csvField(String field) {
		String text = String.valueOf(field);
		if (text.matches("(?s).*[,\"\r\n].*")) {
			return "\"" + text.replace("\"", "\"\"") + "\"";
		}
		return text;
	}
	
	public static String formatDate(Date date, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
	}
	
	/**
	 * If the text doesn't parse, the error is logged and the current time is returned instead of
	 * an exception.
	 */
	public static Date parseDate(String dateStr, String formatStr) {
		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
		Date date = new Date();
		
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			Log.e("[OTLog]", e.getMessage());
		}
		
		return date;
	}
	
	public static boolean isExternalStorageMounted() {
		if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * True for null and for ""; a string of spaces counts as non-empty.
	 */
	public static boolean isEmptyString(String str) {
		if (str != null) {
			return str.equals("");
		}

		return true;
	}
	
	/**
	 * 计算某个时间段内的时长。
	 * 传入的时间格式为"小时：分钟"；例如"14：05"
	 */
	public static String calculateHours(String start, String end) {
		long startTime = parseDate(start, "HH:mm").getTime();
		long endTime = parseDate(end, "HH:mm").getTime();
		// Both times parse onto the same base day, so their difference is the span in
		// milliseconds. Multiplying by 100 before the long division keeps two decimals, truncated:
		// 14:00 to 14:20 is 1,200,000 ms, times 100 over 3,600,000 gives 33, returned as "0.33".
		// An end earlier than the start gives a negative result.
		long hours = (endTime - startTime) * 100 / (60 * 60 * 1000);
		
		return String.valueOf(Math.round(hours) / (double) 100);
	}
	
	/**
	 * Checks that the external storage is currently available to read but not
	 * write.
	 * 
	 * @return true if the external storage is currently available to read but
	 *         not write.
	 */
	public static boolean isExternalStorageReadOnly() {
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 将内容以GB2312编码写入/sdcard/OTL/目录下的指定文件。
	 * 
	 * @return 写入成功返回0，失败返回-1
	 */
    public static int writeFile(String fileName, String content) {
    	int result = 0;
    	OutputStreamWriter writer = null;
    	BufferedWriter writer2 = null;
		try {
			// The directory is a fixed path, created with any missing parents on first use.
			File dir = new File("/sdcard/OTL/");
	    	if (!dir.exists()) {
	    		dir.mkdirs();
	    	}
			File file = new File(dir + File.separator + fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
			
			// FileOutputStream opens without append, so any earlier content of the file is
			// replaced.
			writer = new OutputStreamWriter(new FileOutputStream(file), "GB2312");
			writer2 = new BufferedWriter(writer);
			writer2.write(content);
		} catch(Exception e){
			e.printStackTrace();
			result = -1;
		} finally{
			// Closing the BufferedWriter flushes the buffered text and closes the wrapped stream
			// too.
			try {
				if (writer2 != null) {
					writer2.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result;
    }
	
    /**
     * Returns the number of available bytes on the external storage, or 0 if
     * the external storage is not mounted.
     */
    	public static long getAvailableStorageBytes() {
    		long space = 0;
    		
    		if (isExternalStorageMounted()) {
    			File file = Environment.getExternalStorageDirectory();
    			StatFs stat = new StatFs(file.getPath());
    			// Both factors are held as long so their product doesn't overflow int; for example
    			// 4096-byte blocks times 200 free blocks gives 819,200 bytes.
    			long blockSize = stat.getBlockSize();
    			long blocks = stat.getAvailableBlocks();
    			space = blocks * blockSize;
    		}

    		return space;
    	}
	
    /**
     * Checks if there are more than 512000 bytes free on the external storage.
     * 
     * @return true if the external storage has enough free space.
     */
    public static boolean hasEnoughStorage() {
    	long availableStorage = getAvailableStorageBytes();
    	// Strictly greater, so exactly 512,000 free bytes is not enough, and the 0 returned for
    	// unmounted storage is always false.
    	return availableStorage > 512000L;
    }
}
