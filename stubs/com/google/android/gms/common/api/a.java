/*
 * Stand-in for a Google Play services api or scope that a client is built with.
 */
package com.google.android.gms.common.api;

public class a {
	public a(String name) {
	}
}
