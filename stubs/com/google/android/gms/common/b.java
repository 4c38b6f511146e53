/*
 * Stand-in for Google Play services' connection result: a failed connection, with the intent that
 * resolves it, if any. a() tells whether there is one; a(activity, request) starts it for result.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class b {
	private final int code;
	private final Intent resolution;

	public b(int code, Intent resolution) {
		this.code = code;
		this.resolution = resolution;
	}

	public boolean a() {
		return resolution != null;
	}

	public void a(Activity activity, int request) {
		activity.startActivityForResult(resolution, request);
	}
}
