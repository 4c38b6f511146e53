/*
 * Stand-in for Google Play services' result: its status is u_.
 */
package com.google.android.gms.common.api;

public interface w {
	Status u_();
}
