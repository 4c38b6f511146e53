/*
 * Stand-in for Google Play services' leaderboard score: rank (a), score as text (c), score (d).
 */
package com.google.android.gms.games.b;

public class e {
	private final long rank;
	private final long score;

	e(long rank, long score) {
		this.rank = rank;
		this.score = score;
	}

	public long a() {
		return rank;
	}

	public String c() {
		return String.valueOf(score);
	}

	public long d() {
		return score;
	}
}
