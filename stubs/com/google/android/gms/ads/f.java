/*
 * Stand-in for Google Play services' interstitial ad, the ad network is not reached: it "loads" on
 * the main thread (failure 1 without an ad unit id), and e shows a plain dialog, reporting opened
 * (b) and, once the dialog is dismissed, closed (c) to its listener. A shown ad must be loaded again.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class f {
	private final Context context;
	private String adUnitId;
	private a_2 listener;
	private boolean loaded;

	public f(Context context) {
		this.context = context;
	}

	public void a(String id) {
		adUnitId = id;
	}

	public String b() {
		return adUnitId;
	}

	public void a(a_2 l) {
		listener = l;
	}

	public void a(c request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = adUnitId != null && adUnitId.length() != 0;
				if (loaded) {
					listener.a();
				} else {
					listener.a(1);
				}
			}
		});
	}

	public boolean d() {
		return loaded;
	}

	public void e() {
		if (!loaded) {
			return;
		}
		loaded = false;
		AlertDialog dialog = new AlertDialog.Builder(context).setMessage("Ad").setPositiveButton("Close", null).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.c();
			}
		});
		dialog.show();
		listener.b();
	}
}
