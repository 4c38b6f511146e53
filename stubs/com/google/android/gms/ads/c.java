/*
 * Stand-in for Google Play services' ad request: the test devices that the builder d was given.
 */
package com.google.android.gms.ads;

import java.util.Set;

public class c {
	final Set testDevices;

	c(Set testDevices) {
		this.testDevices = testDevices;
	}
}
