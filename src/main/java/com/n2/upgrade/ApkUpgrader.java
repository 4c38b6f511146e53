/*
 * Hands the APK at apkPath to the system package installer and deletes it once the installer
 * reports success. install() does nothing unless apkPath is set and the file exists. It runs chmod
 * 644 on the file so other processes can read it, then starts an ACTION_VIEW intent under
 * REQUEST_CODE_INSTALL. onActivityResult expects the result code of that request.
 */
package com.n2.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.n2.log.Logger;
import com.n2.utility.AppHolder;

import java.io.File;
import java.io.IOException;

public class ApkUpgrader {
	
	public static final int REQUEST_CODE_INSTALL = 1223440;
	
	public static String apkPath = null;
	
	public static void install() {
		if (apkPath == null) { return; }
		File apk = new File(apkPath);
		if (!apk.exists()) { return; }
		try {
			final String chmod = "chmod 644 " + apk;
			Runtime.getRuntime().exec(chmod);
			Logger.getInstance().logFormat("N2Upgrade", "Chmode:%s\n", chmod);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apk.toString()),"application/vnd.android.package-archive");
		AppHolder.getInstance().getActivity().startActivityForResult(intent,REQUEST_CODE_INSTALL);
	}
	
	public static void onActivityResult(int resultCode) {
		Logger.getInstance().logFormat("N2Upgrade", "ActivityResult:%d\n", resultCode);
		// Any other result keeps the file and apkPath, so install() can be called again.
		if (resultCode == Activity.RESULT_OK) {
			deleteApk();
		}
	}
	
	public static void deleteApk() {
		try {
			Logger.getInstance().logFormat("N2Upgrade", "Delete Install Apk:%s\n", apkPath);
			File f = new File(apkPath);
			// apkPath is cleared even when the file can't be deleted.
			f.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		apkPath = null;
	}
	
}
