/*
 * Receives the result of the own-score request started by N2GameCenter.loadMyScore and reports it
 * back through onLoadMyScoreResult. It carries the board id and tag given at construction so the
 * caller can match the answer to its request.
 */
package com.n2.gamecenter;

import com.google.android.gms.common.api.w;
import com.google.android.gms.common.api.x;
import com.google.android.gms.games.b.q;

public class LoadMyScoreCallback implements x {
	
	private String leaderboardId;
	private String tag;
	
	private N2GameCenter gameCenter;
	
	public LoadMyScoreCallback(N2GameCenter gameCenter,String leaderboardId,String tag) {
		this.tag = tag;
		this.leaderboardId = leaderboardId;
		this.gameCenter = gameCenter;
	}
	
	@Override
	public void a(w result) {
		handleMyScore((q)result);
	}
	
	
	public void handleMyScore(q result) {
		try {
			com.google.android.gms.games.b.e me = result.b();
			if (result.u_().i() == 0 && me != null) {
				gameCenter.onLoadMyScoreResult(this.leaderboardId,this.tag,(int)me.d(), me.c(), (int)me.a(), result.u_());
			}else{
				// With no score on the board, or on a non-zero status, zeros and "0" are reported
				// together with that status.
				gameCenter.onLoadMyScoreResult(this.leaderboardId,this.tag,0,"0",0, result.u_());
			}
		} catch (Exception e) {
			// Nothing is reported on an exception, so the caller gets no answer for this tag.
			e.printStackTrace();
		}
	}
	
	
}
