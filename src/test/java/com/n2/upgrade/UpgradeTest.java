/*
 * Checks ApkUpgrader.install and UpgradeProgressDialog on a fresh activity. install starts the
 * package installer for the file at apkPath and clears the path only on a successful result; the
 * dialog is created on the first progress update and reused after that.
 */
package com.n2.upgrade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;

import com.n2.ActivityTestBase;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class UpgradeTest extends ActivityTestBase {

	@Test
	public void installStartsTheInstallerAndTheResultComesBack() throws Exception {
		File apk = File.createTempFile("upgrade", ".apk");
		// apkPath is static and set directly, so install reads this file.
		ApkUpgrader.apkPath = apk.getPath();
		ApkUpgrader.install();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ApkUpgrader.REQUEST_CODE_INSTALL, started.requestCode);
		assertEquals("file://" + apk.getPath(), started.intent.getData().toString());
		assertEquals("application/vnd.android.package-archive", started.intent.getType());
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		// A canceled install keeps the path, so install can be tried again.
		assertEquals(apk.getPath(), ApkUpgrader.apkPath);
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertNull(ApkUpgrader.apkPath);
	}

	@Test
	public void missingApkStartsNothing() {
		ApkUpgrader.apkPath = "/nonexistent/upgrade.apk";
		ApkUpgrader.install();
		// With no file at the path, nothing is started.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void progressDialogShowsUpdatesAndDismisses() {
		UpgradeProgressDialog.setProgress(40);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(40, dialog.getProgress());
		UpgradeProgressDialog.setProgress(70);
		// The second update goes to the same dialog rather than a new one.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertEquals(70, dialog.getProgress());
		UpgradeProgressDialog.dismiss();
		assertFalse(dialog.isShowing());
	}
}
