/*
 * Stand-in for Google Play services' plus entry point: the api (c) and scope (d) a client asks for.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.a;

public class g {
	public static final a c = new a("plus");
	public static final a d = new a("plus.login");
}
