/*
 * Stand-in for Google Play services' ad listener (obfuscated name as the code calls it): the ad
 * stand-ins call it when an ad loads (a), fails (a(int)), opens (b), closes (c) or leaves the app (d).
 */
package com.google.android.gms.ads;

public abstract class a_2 {
	public void a() {}

	public void a(int errorCode) {}

	public void b() {}

	public void c() {}

	public void d() {}
}
