/*
 * Stand-in for Google Play services' client builder: a adds an api or scope, c builds the client.
 * The stand-in client never fails, so the failure listener is not kept.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class q {
	private final r callbacks;

	public q(Context context, r callbacks, s failed) {
		this.callbacks = callbacks;
	}

	public q a(a api) {
		return this;
	}

	public p c() {
		return new p(callbacks);
	}
}
