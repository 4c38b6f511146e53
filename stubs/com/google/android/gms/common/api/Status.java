/*
 * Stand-in for Google Play services' status: code (i, 0 for success) and message (c).
 */
package com.google.android.gms.common.api;

public class Status {
	private final int code;
	private final String message;

	public Status(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int i() {
		return code;
	}

	public String c() {
		return message;
	}
}
