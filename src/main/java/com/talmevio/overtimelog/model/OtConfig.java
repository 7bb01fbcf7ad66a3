/*
 * Serializable holder for one row of ot_log_config: per-hour rest and income figures for the plain
 * and "both" cases, plus the type code.
 */
package com.talmevio.overtimelog.model;

import java.io.Serializable;

public class OtConfig implements Serializable {
	/** 每小时平时加班补休分钟数 */
	private int restPerHour;
	/** 双休日加班补休分钟数 */
	private int bothRestPerHour;
	/** 每小时平时加班获得工资金额 */
	private int incomePerHour;
	/** 双休日加班每小时获得补休与工资金额 */
	private int bothIncomePerHour;
	/** 加班类型 */
	private String configOtType;
	
	public int getRestPerHour() {
		return restPerHour;
	}
	public void setRestPerHour(int restPerHour) {
		this.restPerHour = restPerHour;
	}
	public int getIncomePerHour() {
		return incomePerHour;
	}
	public void setIncomePerHour(int incomePerHour) {
		this.incomePerHour = incomePerHour;
	}
	public int getBothRestPerHour() {
		return bothRestPerHour;
	}
	public void setBothRestPerHour(int bothRestPerHour) {
		this.bothRestPerHour = bothRestPerHour;
	}
	public int getBothIncomePerHour() {
		return bothIncomePerHour;
	}
	public void setBothIncomePerHour(int bothIncomePerHour) {
		this.bothIncomePerHour = bothIncomePerHour;
	}
	/**
	 * configOtType has a setter but no getter in this class.
	 */
	public void setConfigOtType(String type){
		this.configOtType=type;
	}
}
