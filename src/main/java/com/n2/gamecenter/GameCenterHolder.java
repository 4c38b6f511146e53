/*
 * Puts an optional game-service backend behind one singleton. The constructor loads N2GameCenter
 * by name and keeps it only if it implements GameCenterCallbacks. If the class can't be loaded or
 * built, gameCenter stays null. Each forwarding method then does nothing, so callers need no
 * checks of their own.
 */
package com.n2.gamecenter;

import android.util.Log;

import com.n2.log.Logger;

public class GameCenterHolder {
	private static GameCenterHolder instance = null;

	private GameCenterCallbacks gameCenter;

	private GameCenterHolder() {
		gameCenter = null;
		try {
			Class<?> cls = Class.forName("com.n2.gamecenter.N2GameCenter");
			if (cls != null) {
				// Building the instance runs N2GameCenter's constructor, which calls connect().
				// The first getInstance() therefore already creates the client.
				Object inst = cls.newInstance();
				if (inst instanceof GameCenterCallbacks) {
					gameCenter = (GameCenterCallbacks) inst;
				}
			}
		} catch (Exception e) {
			// Every failure to load or build lands here with the same message, and gameCenter
			// stays null.
			Logger.getInstance().log("N2GMS", "No GMS found\n");
		}
	}

	public synchronized static GameCenterHolder getInstance() {
		if (instance == null) {
			instance = new GameCenterHolder();
		}
		return instance;
	}

	public void onActivityResult(int request, int result) {
		if (gameCenter != null) {
			gameCenter.onActivityResult(request, result);
		}
	}

	public void showLeaderboard(String boardCode) {
		if (gameCenter != null) {
			gameCenter.showLeaderboard(boardCode);
		}

	}

	public void submitScore(String boardCode, int score) {
		if (gameCenter != null) {
			gameCenter.submitScore(boardCode, score);
		}
	}

	public void loadScore(String boardCode, int rank, String tag) {
		if (gameCenter != null) {
			gameCenter.loadScore(boardCode, rank, tag);
		}
	}

	public void signOut() {
		if (gameCenter != null) {
			gameCenter.signOut();
		}
	}

	public void signIn() {
		Log.i("N2GCM", "Sign In");
		if (gameCenter != null) {
			gameCenter.signIn();
		}
	}

}
