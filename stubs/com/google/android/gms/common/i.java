/*
 * Stand-in for Google Play services' availability check: a answers 0, services available.
 */
package com.google.android.gms.common;

import android.content.Context;

public class i {
	public static int a(Context context) {
		return 0;
	}
}
