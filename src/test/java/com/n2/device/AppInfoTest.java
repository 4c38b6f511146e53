/*
 * Checks that AppInfo.init fills the package, version, channel and screen fields and builds
 * basicQuery and fullQuery, both of them Base64-encoded JSON. The private static instance is
 * cleared by reflection before each test, so init always runs on a new object.
 */
package com.n2.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Base64;

import com.n2.ActivityTestBase;
import com.n2.ads.AdManager;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class AppInfoTest extends ActivityTestBase {

	@Before
	public void newAppInfo() throws Exception {
		Field f = AppInfo.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	private static JSONObject decode(String query) throws Exception {
		// Reverses the encoding: Base64 first, then JSON.
		return new JSONObject(new String(Base64.decode(query, Base64.DEFAULT)));
	}

	@Test
	public void initFillsFieldsAndQueries() throws Exception {
		// Ads are set up first so that fullQuery carries these ids under bk and ik.
		AdManager.getInstance().initAd("WapsAd", "bk-1", "ik-1");
		AppInfo info = AppInfo.getInstance();
		info.init();
		assertEquals("com.n2", info.packageName);
		assertEquals("12", info.versionCode);
		assertEquals("1.2.0", info.versionName);
		assertEquals("googleplay", info.channel);
		assertTrue(info.widthPx > 0 && info.heightPx > 0 && info.densityDpi > 0);
		// 32 lower-case hex digits, the length of an MD5 digest as Hasher writes it.
		assertTrue(DeviceInfo.uuid.matches("[0-9a-f]{32}"));

		JSONObject basic = decode(info.basicQuery);
		assertEquals(1, basic.getInt("os"));
		// as is 1 here, where the channel meta-data is present, and 0 in the next test, where it
		// is missing.
		assertEquals(1, basic.getInt("as"));
		assertEquals("googleplay", basic.getString("channel"));
		assertEquals("12", basic.getString("vc"));
		assertEquals(info.language, basic.getString("l"));
		assertEquals(DeviceInfo.uuid, basic.getString("uuid"));

		JSONObject full = decode(info.fullQuery);
		assertEquals("com.n2", full.getString("bid"));
		assertEquals(info.widthPx, full.getInt("w"));
		assertEquals(info.heightPx, full.getInt("h"));
		assertEquals(info.densityDpi, full.getInt("dpi"));
		assertEquals("1.2.0", full.getString("vn"));
		assertEquals(DeviceInfo.deviceModel, full.getString("dm"));
		assertEquals(DeviceInfo.sdkVersion, full.getString("sdk"));
		assertEquals(DeviceInfo.manufacturer, full.getString("f"));
		assertEquals("bk-1", full.getString("bk"));
		assertEquals("ik-1", full.getString("ik"));
		// Released and reset so that later tests do not start with these ids or this uuid; reset
		// leaves uuid null.
		AdManager.getInstance().releaseAd();
		DeviceInfo.reset();
		assertNull(DeviceInfo.uuid);
	}

	@Test
	public void missingChannelMetaData() throws Exception {
		// An empty metaData Bundle removes the channel entry, so init falls back to "unknown".
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.n2").applicationInfo.metaData = new Bundle();
		AppInfo.getInstance().init();
		assertEquals("unknown", AppInfo.getInstance().channel);
		assertEquals(0, decode(AppInfo.getInstance().basicQuery).getInt("as"));
	}
}
