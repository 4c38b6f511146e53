package com.n2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game's activity before each test and reads what reaches its callbacks. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTestBase {
	protected ActivityController<Cocos2dxActivity> controller;
	protected Cocos2dxActivity activity;

	@Before
	public void startActivity() {
		controller = Robolectric.buildActivity(Cocos2dxActivity.class).setup();
		activity = controller.get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The callbacks the activity got, in order, as the stand-in logs them. */
	protected static List<String> calls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxActivity.TAG)) {
			calls.add(item.msg.substring(item.msg.indexOf(']') + 2).trim());
		}
		return calls;
	}
}
