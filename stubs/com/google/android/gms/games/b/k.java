/*
 * Stand-in for Google Play services' leaderboards; no server is reached. Each board keeps the
 * scores submitted to it in memory, best first, and rank n is the n-th of them. The player's
 * score is the last one submitted, ranked among the others; a board with no score answers status
 * 0 and no score. The intents name the leaderboard screens.
 */
package com.google.android.gms.games.b;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.u;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class k {
	public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARD";
	private static final Status OK = new Status(0, "OK");

	private final Map boards = new HashMap();
	private final Map lastScores = new HashMap();

	private synchronized List board(String id) {
		List scores = (List) boards.get(id);
		if (scores == null) {
			scores = new ArrayList();
			boards.put(id, scores);
		}
		return scores;
	}

	public synchronized u b(p client, String board, long score) {
		List scores = board(board);
		scores.add(Long.valueOf(score));
		Collections.sort(scores, Collections.reverseOrder());
		lastScores.put(board, Long.valueOf(score));
		return new u(new s(OK));
	}

	public synchronized u a(p client, String board, int span, int collection) {
		Long last = (Long) lastScores.get(board);
		if (last == null) {
			return new u(new q(OK, null));
		}
		return new u(new q(OK, new e(board(board).indexOf(last) + 1, last.longValue())));
	}

	public synchronized u b(p client, String board, int span, int collection, int max, boolean reload) {
		List scores = board(board);
		List page = new ArrayList();
		for (int i = 0; i < scores.size() && i < max; i++) {
			page.add(new e(i + 1, ((Long) scores.get(i)).longValue()));
		}
		return new u(new r(OK, new f(page)));
	}

	public Intent a(p client) {
		return new Intent(ACTION_SHOW);
	}

	public Intent a(p client, String board) {
		return new Intent(ACTION_SHOW).putExtra("leaderboard", board);
	}
}
