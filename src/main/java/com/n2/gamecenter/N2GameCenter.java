/*
 * Drives a game-service client for sign-in, leaderboards and scores, and reports each outcome to
 * the activity held by AppHolder. connect() builds apiClient with this object passed twice to the
 * builder. The a(...) overloads log connected, suspended and failed, and update the client: a
 * failure with a resolution starts a resolve activity, whose result comes back through
 * onActivityResult to handleResolution. Score calls report -1 when apiClient is null or g() is
 * false. Otherwise they attach a callback class that calls back into the on...Result methods.
 */
package com.n2.gamecenter;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.s;
import com.google.android.gms.plus.g;
import com.n2.log.Logger;
import com.n2.utility.AppHolder;

public class N2GameCenter implements r, s, GameCenterCallbacks {
	
	public static final String LOG_TAG = "GameCenterA";

	
	private p apiClient = null;   /// 游戏服务
	/**
	 * Counts resolve activities started. Nothing here resets it, so once it reaches
	 * MAX_RESOLVE_TIMES every later connection failure goes to giveUp().
	 */
	private int resolveAttempts = 0;
	

	
	/**
	 * onActivityResult dispatches on these codes, so they must match the codes passed to result.a
	 * and startActivityForResult.
	 */
	private static final int REQUEST_RESOLVE = 100;  /// 登录时需判断登录所需的activity是否处理
    private static final int REQUEST_LEADERBOARD = 101;  /// 排行榜
    
	
	private static final int MAX_RESOLVE_TIMES = 3;

	
	public N2GameCenter() {
		connect();
	}
	
	
	/**
	 * result is 0 on success and -1 on any failure.
	 */
	private void reportSubmitScore(String boardCode,int score, int result) {
		AppHolder.getInstance().getActivity().submitScoreResult(boardCode, score, result);
	}
	
	/**
	 * func tells the kind of load: 0 for the player's own score (rank 0), 1 for a paged rank
	 * lookup. result is 0 on success and -1 on failure.
	 */
	private void reportLoadScore(String boardCode,int score,int rank,String scoreString,int result,String tag,int func) {
		AppHolder.getInstance().getActivity().loadScoreResult(boardCode, score, rank, scoreString, result,tag,func);
	}
	
	private void onLeaderboardResult(int resultCode) {
		Logger.getInstance().logFormat(LOG_TAG, "Leader board show activity result:%d\n", resultCode);
	}
	
	private void loadPagedScore(String boardCode,int rank,String tag) {
		try {
			if (apiClient == null || !apiClient.g()) {
				// When not ready, rank -1 and result -1 are reported with func 1.
				reportLoadScore(boardCode, 0, -1, "0", -1, tag,1);
				return;
			}
			// The page size below clamps rank into 5..25: rank 3 asks for 5 entries, 12 asks for
			// 12, 40 asks for 25.
			Logger.getInstance().logFormat(LOG_TAG, "Load PagedScore,lb:%s,rank:%d,tag:%s\n", boardCode, rank,tag);
			// Requests a page of at least 5 entries that reaches the wanted rank, at most 25 (one page
			// of the service); LoadPagedScoreCallback then searches that page for the wanted rank.
			com.google.android.gms.games.d.j.b(apiClient, boardCode, 2, 0, Math.min(Math.max(rank, 5), 25), true).a(new LoadPagedScoreCallback(this, boardCode, tag,rank));
		} catch (Exception e) {
			Logger.getInstance().logException(LOG_TAG, e);
		}
	}
	
	private void loadMyScore(String boardCode,String tag) {
		try {
			if (apiClient == null || !apiClient.g()) {
				// Same not-ready report as the paged case, but with func 0.
				reportLoadScore(boardCode, 0, -1, "0", -1,tag,0);
				return;
			}
			com.google.android.gms.games.d.j.a(apiClient, boardCode,2,0).a(new LoadMyScoreCallback(this, boardCode,tag));
			Logger.getInstance().logFormat(LOG_TAG, "load MyScore of:%s,tag:%s\n", boardCode,tag);
		} catch (Exception e) {
			Logger.getInstance().logException(LOG_TAG, e);
		}
	}
	
	/**
	 * 处理解决结果
	 */
	private void handleResolution(int result) {
		// RESULT_OK and 10001 both call b() on the existing apiClient, the same call signIn()
		// makes when h() is false. Cancel or any other code disconnects and drops the client.
		if (result == Activity.RESULT_OK) {
			Logger.getInstance().log(LOG_TAG, "Resolve OK,connect\n");
			apiClient.b();
			return;
		}
		
		switch (result) {
		case 10001: // 需要重新连接
			Logger.getInstance().log(LOG_TAG, "Resolve Reconnect required\n");
			apiClient.b();
			break;
		case Activity.RESULT_CANCELED:
			Logger.getInstance().log(LOG_TAG, "Resolve User cancelled\n");
			disconnect();
			break;
		default:
			Logger.getInstance().logFormat(LOG_TAG, "Resolve Unknown Result:%d\n", result);
			disconnect();
			break;
		}
	}

	/**
	 * 放弃登录
	 */
	private void giveUp() {
		Logger.getInstance().log(LOG_TAG, "Giveup\n");
		disconnect();
	}

	
	/**
	 * 断开连接
	 */
	private void disconnect() {
		// Afterwards apiClient is null, so every call reports not-ready until signIn() builds a new
		// client with connect().
		Logger.getInstance().log(LOG_TAG, "Disconnect from GameCenter\n");
		try {
			// If apiClient is already null, g() throws; the exception is logged and apiClient
			// stays null.
			if (apiClient.g()) {
				apiClient.d();
			}else{
				Logger.getInstance().log(LOG_TAG, "Disconnect,but already disconnected\n");
			}
			apiClient = null;
		} catch (Exception e) {
			Logger.getInstance().logException(LOG_TAG, e);
		}
	}

	/**
	 * 创建game center的客户端
	 */
	public void connect() {
		try {
			Logger.getInstance().log(LOG_TAG, "Create Api Client\n");
			q builder = new q(AppHolder.getInstance().getActivity(), this, this);
			builder.a(com.google.android.gms.games.d.d);
			builder.a(g.c);
			builder.a(com.google.android.gms.games.d.c);
			builder.a(g.d);
			apiClient = builder.c();
		} catch (Exception e) {
			Logger.getInstance().logException(LOG_TAG, e);
		}
	}
	
	/////////////////////////  收到系统回调函数 /////////////////

	@Override
	public void a(int cause) {
		Logger.getInstance().log(LOG_TAG, "Connection Suspended\n");
		disconnect();
	}



	@Override
	public void onActivityResult(int request, int result) {
		switch (request) {
		case REQUEST_RESOLVE:
			/** 
			 * 处理解决登录或者登录失败的结果
			 */
			handleResolution(result);
			break;
		case REQUEST_LEADERBOARD:
			/**
			 *  处理排行榜的返回
			 */
			onLeaderboardResult(result);
			break;
		default:
			break;
		}
	}



	@Override
	public void a(Bundle connectionHint) {
		Logger.getInstance().log(LOG_TAG, "Connected\n");
		AppHolder.getInstance().getActivity().gameServiceConnected();
	}



	@Override
	public void a(com.google.android.gms.common.b result) {
		try {
			boolean resolvable = result.a();
			Logger.getInstance().logFormat(LOG_TAG, "ApiClient Connection failed,hasResolution:%d,resolveTimes:%d\n",resolvable?1:0,resolveAttempts);
			if (resolvable && resolveAttempts < MAX_RESOLVE_TIMES) {
				Logger.getInstance().log(LOG_TAG, "Start Activity For Resolve\n");
				result.a(AppHolder.getInstance().getActivity(), REQUEST_RESOLVE);
				resolveAttempts++;
			}else{
				giveUp();
			}
		} catch (Exception e) {
			Logger.getInstance().logException(LOG_TAG, e);
		}
	}
	
	
	///////////////////////////////// 以下为处理游戏中心的函数
	
	@Override
	public void showLeaderboard(String boardCode) {
		try {
			if (apiClient == null || !apiClient.g()) {
				Logger.getInstance().log(LOG_TAG, "Show Leaderboard,but apiClient is not ready\n");
				return;
			}
			// An empty boardCode opens the list of all boards. A null boardCode throws and is
			// logged.
			if (boardCode.length() == 0) {
				Logger.getInstance().log(LOG_TAG, "Show All Leaderboards\n");
				AppHolder.getInstance().getActivity().startActivityForResult(com.google.android.gms.games.d.j.a(apiClient), REQUEST_LEADERBOARD);
			}else{
				Logger.getInstance().logFormat(LOG_TAG, "Show Leaderboard for %s\n", boardCode);
				AppHolder.getInstance().getActivity().startActivityForResult(com.google.android.gms.games.d.j.a(apiClient, boardCode), REQUEST_LEADERBOARD);
			}
		} catch (Exception e) {
			Logger.getInstance().logException(LOG_TAG, e);
		}
	}



	@Override
	public void submitScore(String boardCode, int score) {
		Logger.getInstance().logFormat(LOG_TAG, "Save Score:%d for:%s\n", score,boardCode);
		if (apiClient == null || !apiClient.g()) {
			Logger.getInstance().log(LOG_TAG, "Save Score,but apiClient is not ready\n");
			reportSubmitScore(boardCode, score, -1);
			return;
		}
		Logger.getInstance().log(LOG_TAG, "Submit Score\n");
		// The outcome arrives later through SubmitScoreCallback and onSubmitResult. There is no
		// try here, so an exception from this call reaches the caller.
		com.google.android.gms.games.d.j.b(apiClient, boardCode, score).a(new SubmitScoreCallback(this, boardCode,score));
	}

	public void onSubmitResult(String boardCode,int score,Status result) {
		Logger.getInstance().logFormat(LOG_TAG, "SubmitScore %s:%d result:%d:%s\n", boardCode,score,result.i(),result.c());
		// Any non-zero status code maps to -1.
		reportSubmitScore(boardCode,score,result.i() == 0 ? 0 : -1);
	}

	@Override
	public void loadScore(String boardCode,int rank,String tag) {
		
		Logger.getInstance().logFormat(LOG_TAG, "LoadScore,lb:%s,tag:%s,rank:%d\n",boardCode,tag,rank);
		// Only rank 0 asks for the player's own score. Every other value, negatives included, goes
		// to the paged lookup.
		if (rank == 0) {
			loadMyScore(boardCode,tag);
		}else{
			loadPagedScore(boardCode,rank,tag);
		}
		
	}



	public void onScoreSaved(String boardCode,int score) {
		
	}

	public void onLoadPagedScoreResult(String boardCode,String tag,int score, String scoreString, int rank,Status status) {
		Logger.getInstance().logFormat(LOG_TAG, "LoadPagedScoreResult,lb:%s,tag:%s,score:%d,formatScore:%s,rank:%d,result:%d:%s\n",boardCode,tag,score,scoreString,rank,status.i(),status.c());
		reportLoadScore(boardCode,score,rank,scoreString,status.i() == 0 ? 0 : -1,tag,1);
	}

	public void onPagedScoreNoRank(String boardCode,String tag) {
		Logger.getInstance().logFormat(LOG_TAG, "LoadPagedScoreResultNoRank,lb:%s,tag:%s\n",boardCode,tag);
		// Rank 0 with result -1 marks a page that loaded without the rank, unlike the not-ready
		// case, which reports rank -1.
		reportLoadScore(boardCode,0,0,"0",-1,tag,1);
	}

	public void onLoadMyScoreResult(String boardCode,String tag,int score, String scoreString, int rank,Status status) {
		Logger.getInstance().logFormat(LOG_TAG, "LoadMyScoreResult,lb:%s,tag:%s,score:%d,formatScore:%s,rank:%d,result:%d:%s\n",boardCode,tag,score,scoreString,rank,status.i(),status.c());
		reportLoadScore(boardCode,score, rank, scoreString, status.i() == 0 ? 0 : -1,tag,0);
	}



	@Override
	public void signIn() {
		Logger.getInstance().log(LOG_TAG, "SignIn\n");
		try {
			// If connect() fails, apiClient stays null and the h() call below throws; the
			// exception is logged.
			if (apiClient == null) {
				connect();
			}
			if (apiClient.h()) {
				Logger.getInstance().log(LOG_TAG, "ApiClient is connecting now\n");
			}else{
				apiClient.b();
			}
		} catch (Exception e) {
			Logger.getInstance().logException(LOG_TAG, e);
		}
		
	}



	@Override
	public void signOut() {
		Logger.getInstance().log(LOG_TAG, "Sign Out\n");
		try {
			// disconnect() already catches its own exceptions.
			disconnect();
		} catch (Exception e) {
			Logger.getInstance().logException(LOG_TAG, e);
		}	
	}

}
