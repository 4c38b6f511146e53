/*
 * Drives GameCenterHolder on a fresh activity and checks the callback strings; a new holder is
 * made before each test by clearing its static instance. A loadScore result lists the board,
 * score, rank, score again, status, tag, and a last flag that is 0 for rank 0 and 1 for a query by
 * rank. Status is -1 when the player is not signed in or the rank is past the end of the board,
 * and 0 otherwise.
 */
package com.n2.gamecenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.n2.ActivityTestBase;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class GameCenterTest extends ActivityTestBase {

	private GameCenterHolder gc;

	@Before
	public void newHolder() throws Exception {
		Field f = GameCenterHolder.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		gc = GameCenterHolder.getInstance();
	}

	/**
	 * The connection result arrives through the main looper, so idling is part of signing in.
	 */
	private void signIn() {
		gc.signIn();
		idle();
	}

	private String last() {
		return calls().get(calls().size() - 1);
	}

	@Test
	public void signInAndOut() {
		signIn();
		assertEquals("gameServiceConnected", last());
		gc.signOut();
		gc.submitScore("b", 1);
		// After signOut a submit fails, with -1 as its last field.
		assertEquals("submitScoreResult:b,1,-1", last());
		signIn();
		// signOut adds no callback of its own; the three callbacks are connect, failed submit,
		// connect.
		assertEquals(3, calls().size());
		assertEquals("gameServiceConnected", last());
	}

	@Test
	public void failedConnectionIsResolvedThroughTheActivity() throws Exception {
		Field f = GameCenterHolder.class.getDeclaredField("gameCenter");
		f.setAccessible(true);
		N2GameCenter center = (N2GameCenter) f.get(gc);
		Intent resolve = new Intent("resolve");
		// center.a is given a b that holds the resolve intent, and the activity is then expected
		// to start that same intent for a result.
		center.a(new com.google.android.gms.common.b(4, resolve));
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertSame(resolve, started.intent);
		shadowOf(activity).receiveResult(resolve, Activity.RESULT_OK, null);
		idle();
		// RESULT_OK for that intent connects without another signIn.
		assertEquals("gameServiceConnected", last());

		gc.signOut();
		center.a(new com.google.android.gms.common.b(4, resolve));
		shadowOf(activity).receiveResult(resolve, Activity.RESULT_CANCELED, null);
		gc.signIn();
		idle();
		// A canceled resolution adds no callback, so only the explicit signIn connects, for two
		// callbacks in all.
		assertEquals(2, calls().size());
		assertEquals("gameServiceConnected", last());
	}

	@Test
	public void submitScore() {
		signIn();
		gc.submitScore("submit", 120);
		assertEquals("submitScoreResult:submit,120,0", last());
	}

	@Test
	public void loadMyScoreAndScoreAtRank() {
		signIn();
		gc.submitScore("load", 100);
		gc.submitScore("load", 300);
		gc.submitScore("load", 50);
		gc.loadScore("load", 0, "me");
		// Rank 0 asks for the player's own score, which is the last one submitted: 50, ranked 3rd
		// behind 300 and 100.
		assertEquals("loadScoreResult:load,50,3,50,0,me,0", last());
		gc.loadScore("load", 2, "second");
		assertEquals("loadScoreResult:load,100,2,100,0,second,1", last());
		for (int i = 1; i <= 4; i++) {
			gc.submitScore("load", i);
		}
		gc.loadScore("load", 6, "sixth");
		// The board is now 300, 100, 50, 4, 3, 2, 1, so rank 6 holds 2.
		assertEquals("loadScoreResult:load,2,6,2,0,sixth,1", last());
	}

	@Test
	public void showLeaderboards() {
		signIn();
		gc.showLeaderboard("one");
		ShadowActivity.IntentForResult one = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(101, one.requestCode);
		assertEquals("one", one.intent.getStringExtra("leaderboard"));
		gc.showLeaderboard("");
		ShadowActivity.IntentForResult all = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(101, all.requestCode);
		// An empty board name leaves the extra unset; both requests use request code 101.
		assertNull(all.intent.getStringExtra("leaderboard"));
	}

	@Test
	public void notSignedInEmptyBoardAndRankOutOfRange() {
		gc.loadScore("none", 0, "t");
		assertEquals("loadScoreResult:none,0,-1,0,-1,t,0", last());
		gc.showLeaderboard("none");
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		signIn();
		gc.loadScore("empty", 0, "t");
		assertEquals("loadScoreResult:empty,0,0,0,0,t,0", last());
		gc.submitScore("short", 10);
		gc.loadScore("short", 2, "t");
		// Asking for rank 2 on a board that holds one score gives status -1.
		assertEquals("loadScoreResult:short,0,0,0,-1,t,1", last());
	}
}
