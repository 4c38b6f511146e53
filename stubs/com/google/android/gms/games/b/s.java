/*
 * Stand-in for Google Play services' result of submitting a score.
 */
package com.google.android.gms.games.b;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.w;

public class s implements w {
	private final Status status;

	s(Status status) {
		this.status = status;
	}

	public Status u_() {
		return status;
	}
}
