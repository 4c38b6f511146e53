/*
 * Handles the page of entries requested by N2GameCenter.loadPagedScore and searches it for the one
 * wanted rank. A matching entry is reported through onLoadPagedScoreResult. A page that loaded
 * without it goes to onPagedScoreNoRank. A non-zero status reports zeros with that status.
 */
package com.n2.gamecenter;

import com.google.android.gms.common.api.w;
import com.google.android.gms.common.api.x;
import com.google.android.gms.games.b.r;
import com.n2.log.Logger;

public class LoadPagedScoreCallback implements x {
	
	private String leaderboardId;
	private int rank;
	private String tag;
	
	private N2GameCenter gameCenter = null;
	
	public LoadPagedScoreCallback(N2GameCenter gameCenter,String leaderboardId,String tag,int rank) {
		this.leaderboardId = leaderboardId;
		this.rank = rank;
		this.tag = tag;
		this.gameCenter = gameCenter;
	}
	
	@Override
	public void a(w result) {
		handlePagedScore((r)result);
	}
	
	
	public void handlePagedScore(r result) {
		if (result.u_().i() == 0) {
			// Stops at the first entry matching rank. The reported rank is the requested one
			// echoed back.
			for(int i = 0; i < result.c().b(); i++) {
				com.google.android.gms.games.b.e entry = result.c().a(i);
				if (entry.a() == this.rank) {
					gameCenter.onLoadPagedScoreResult(this.leaderboardId,this.tag,(int)entry.d(), entry.c(), this.rank, result.u_());
					return;
				}
			}
			Logger.getInstance().logFormat(N2GameCenter.LOG_TAG, "Paged Result,Count:%d,but not contain rank:%d\n",result.c().b(),this.rank);
			gameCenter.onPagedScoreNoRank(this.leaderboardId,this.tag);
		}else{
			gameCenter.onLoadPagedScoreResult(this.leaderboardId,this.tag,0,"0",0, result.u_());
		}
	}

}
