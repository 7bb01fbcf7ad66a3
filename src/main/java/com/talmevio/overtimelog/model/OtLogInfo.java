/*
 * Serializable record that mirrors one row of ot_log_info, with every field kept as set.
 * CommonUtils.buildExportCsv reads it: startTime and endTime must be "HH:mm" strings for
 * calculateHours, and otType selects the type label.
 */
package com.talmevio.overtimelog.model;

import java.io.Serializable;

public class OtLogInfo implements Serializable {
	/** 记录表自动增长ID */
	private int logId;
	/** 加班开始时间 */
	private String startTime;
	/** 加班结束时间 */
	private String endTime;
	/** 加班日期 */
	private String otDate;
	/** 加班类型 */
	private String otType;
	/** 补休或者工资 */
	private String addType;
	/** 加班原因 */
	private String reason;
	/** 备注信息 */
	private String remarks;

	public int getLogId() {
		return logId;
	}

	public void setLogId(int logId) {
		this.logId = logId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setOtDate(String otDate) {
		this.otDate = otDate;
	}

	public String getOtDate() {
		return otDate;
	}

	public void setOtType(String otType) {
		this.otType = otType;
	}

	/**
	 * buildExportCsv maps "N" and "W" to their labels and any other value to the holiday label.
	 */
	public String getOtType() {
		return otType;
	}

	public void setAddType(String addType) {
		this.addType = addType;
	}

	public String getAddType() {
		return addType;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getRemarks() {
		return remarks;
	}
}
