/*
 * Stand-in for the cocos2d-x engine's activity; the engine is not rebuilt. It does the host's part
 * for the library: a content view, handing itself to Logger, AppHolder and AdManager, forwarding
 * results and lifecycle calls, and the callbacks that the engine would pass on to the game's
 * native code, which here log what they get under TAG.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.n2.ads.AdManager;
import com.n2.gamecenter.GameCenterHolder;
import com.n2.log.Logger;
import com.n2.upgrade.ApkUpgrader;
import com.n2.utility.AppHolder;

public class Cocos2dxActivity extends Activity {

	public static final String TAG = "Cocos2dxActivity";

	private RelativeLayout contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = new RelativeLayout(this);
		setContentView(contentView);
		Logger.getInstance().setPrefix(getPackageName());
		Logger.getInstance().enable();
		AppHolder.getInstance().setActivity(this);
		AdManager.getInstance().setContext(this);
		AdManager.getInstance().setViewGroup(contentView);
	}

	public RelativeLayout getContentView() {
		return contentView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ApkUpgrader.REQUEST_CODE_INSTALL) {
			ApkUpgrader.onActivityResult(resultCode);
		} else {
			GameCenterHolder.getInstance().onActivityResult(requestCode, resultCode);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AdManager.getInstance().pauseAd();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdManager.getInstance().resumeAd();
	}

	@Override
	protected void onDestroy() {
		AdManager.getInstance().releaseAd();
		super.onDestroy();
	}

	public void adLoaded(boolean banner, boolean loaded) {
		Logger.getInstance().logFormat(TAG, "adLoaded:%b,%b", banner, loaded);
	}

	public void submitScoreResult(String board, int score, int result) {
		Logger.getInstance().logFormat(TAG, "submitScoreResult:%s,%d,%d", board, score, result);
	}

	public void loadScoreResult(String board, int score, int rank, String scoreText, int result, String tag, int func) {
		Logger.getInstance().logFormat(TAG, "loadScoreResult:%s,%d,%d,%s,%d,%s,%d", board, score, rank, scoreText, result, tag, func);
	}

	public void gameServiceConnected() {
		Logger.getInstance().log(TAG, "gameServiceConnected");
	}

	public void payResult(String orderId, int result) {
		Logger.getInstance().logFormat(TAG, "payResult:%s,%d", orderId, result);
	}
}
