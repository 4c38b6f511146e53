/*
 * Stand-in for Google Play services' result of loading the player's score (b; null when none).
 */
package com.google.android.gms.games.b;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.w;

public class q implements w {
	private final Status status;
	private final e score;

	q(Status status, e score) {
		this.status = status;
		this.score = score;
	}

	public Status u_() {
		return status;
	}

	public e b() {
		return score;
	}
}
