/*
 * Stand-in for Google Play services' page of leaderboard scores: b counts them, a(i) gives one.
 */
package com.google.android.gms.games.b;

import java.util.List;

public class f {
	private final List scores;

	f(List scores) {
		this.scores = scores;
	}

	public int b() {
		return scores.size();
	}

	public e a(int i) {
		return (e) scores.get(i);
	}
}
