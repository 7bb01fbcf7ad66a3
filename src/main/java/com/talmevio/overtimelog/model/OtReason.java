/*
 * Serializable holder for one overtime reason and its id; the id can be set but has no getter
 * here.
 */
package com.talmevio.overtimelog.model;

import java.io.Serializable;

public class OtReason implements Serializable {
	/** 原因自动增长ID */
	private int reasonId;
	/** 加班原因 */
	private String reason;
	
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setReasonId(int id) {
		this.reasonId = id;
	}
	
}
