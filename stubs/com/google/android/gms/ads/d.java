/*
 * Stand-in for Google Play services' ad request builder: b adds a test device, a builds the request.
 */
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class d {
	private final Set testDevices = new HashSet();

	public d b(String device) {
		testDevices.add(device);
		return this;
	}

	public c a() {
		return new c(new HashSet(testDevices));
	}
}
