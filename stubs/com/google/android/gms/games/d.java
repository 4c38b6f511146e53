/*
 * Stand-in for Google Play services' games entry point: the api (d) and scope (c) a client asks
 * for, and the leaderboards (j).
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.b.k;

public class d {
	public static final a d = new a("games");
	public static final a c = new a("games.scope");
	public static final k j = new k();
}
