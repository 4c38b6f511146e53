/*
 * Stand-in for Google Play services' sign-in client; no account service is reached. b connects: the
 * client is connecting (h) until the main thread runs on, then connected (g), and the callbacks
 * hear a(Bundle). d disconnects.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class p {
	private final r callbacks;
	private boolean connecting;
	private boolean connected;

	p(r callbacks) {
		this.callbacks = callbacks;
	}

	public void b() {
		if (connected || connecting) {
			return;
		}
		connecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!connecting) {
					return;
				}
				connecting = false;
				connected = true;
				callbacks.a(new Bundle());
			}
		});
	}

	public void d() {
		connecting = false;
		connected = false;
	}

	public boolean g() {
		return connected;
	}

	public boolean h() {
		return connecting;
	}
}
