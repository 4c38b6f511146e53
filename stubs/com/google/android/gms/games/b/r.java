/*
 * Stand-in for Google Play services' result of loading a page of scores (c).
 */
package com.google.android.gms.games.b;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.w;

public class r implements w {
	private final Status status;
	private final f scores;

	r(Status status, f scores) {
		this.status = status;
		this.scores = scores;
	}

	public Status u_() {
		return status;
	}

	public f c() {
		return scores;
	}
}
