/*
 * Stand-in for Google Play services' connection failure listener.
 */
package com.google.android.gms.common.api;

public interface s {
	void a(com.google.android.gms.common.b result);
}
