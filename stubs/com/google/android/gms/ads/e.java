/*
 * Stand-in for Google Play services' ad size: c is a full-width banner 50 dp high.
 */
package com.google.android.gms.ads;

public class e {
	public static final e c = new e(50);

	final int heightDp;

	e(int heightDp) {
		this.heightDp = heightDp;
	}
}
