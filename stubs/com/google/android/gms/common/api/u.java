/*
 * Stand-in for Google Play services' pending result: the result is ready at once, and a hands it
 * to the callback.
 */
package com.google.android.gms.common.api;

public class u {
	private final w result;

	public u(w result) {
		this.result = result;
	}

	public void a(x callback) {
		callback.a(result);
	}
}
