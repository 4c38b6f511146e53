/*
 * Carries the board id and score of one submission so the asynchronous response can be reported
 * through N2GameCenter.onSubmitResult together with the response's status.
 */
package com.n2.gamecenter;

import com.google.android.gms.common.api.w;
import com.google.android.gms.common.api.x;
import com.google.android.gms.games.b.s;

public class SubmitScoreCallback implements x {

	private int score;
	private String leaderboardId;
	
	private N2GameCenter gameCenter = null;

	public SubmitScoreCallback(N2GameCenter gameCenter,String leaderboardId,int score) {
		this.leaderboardId = leaderboardId;
		this.score = score;
		this.gameCenter = gameCenter;
	}
	
	@Override
	public void a(w result) {
		handleSubmit((s)result);
	}
	
	public void handleSubmit(s result) {
		// With a null gameCenter the result is dropped.
		if (gameCenter != null) {
			gameCenter.onSubmitResult(this.leaderboardId,this.score,result.u_());
		}
	}
}
