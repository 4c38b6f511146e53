/*
 * Runs one pass through the library the way the game does and prints what each call delivered to
 * the activity, followed by the AppInfo fields, without asserting anything. Ads, sign-in, a score
 * submit and load, a payment and AppInfo.init run in that order on one activity.
 */
package com.n2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.n2.ads.AdAdapter;
import com.n2.ads.AdManager;
import com.n2.device.AppInfo;
import com.n2.gamecenter.GameCenterHolder;
import com.n2.iap.PayChannelManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Calls the library as the game does and prints what reaches the activity (README: example). */
@RunWith(RobolectricTestRunner.class)
public class N2Example {

	@Test
	public void run() {
		// The activity is built first, since every callback below lands in it and is read back
		// from its log tag.
		Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
		AdManager.getInstance().initAd("AdmobS", "banner-1", "pop-1");
		AdManager.getInstance().showBannerAd(AdAdapter.POSITION_BOTTOM);
		GameCenterHolder.getInstance().signIn();
		// Sign-in completes on the main looper, so the looper is idled before the score calls that
		// need it.
		shadowOf(Looper.getMainLooper()).idle();
		GameCenterHolder.getInstance().submitScore("board", 1200);
		GameCenterHolder.getInstance().loadScore("board", 0, "mine");
		PayChannelManager.getInstance().payWithChannel(PayChannelManager.TYPE_GOOGLE_WALLET, "order-1");
		// Runs after initAd so that its queries can carry the ad ids.
		AppInfo.getInstance().init();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxActivity.TAG)) {
			System.out.println(item.msg.trim());
		}
		System.out.println("app: " + AppInfo.getInstance().packageName + " " + AppInfo.getInstance().versionName
				+ " channel " + AppInfo.getInstance().channel);
		System.out.println("basic query: " + AppInfo.getInstance().basicQuery);
	}
}
