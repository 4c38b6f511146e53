/*
 * Stand-in for the Waps ad SDK's full-screen popup; the network is not reached. It "loads" on the
 * main thread (code 1 without an ad id) and shows a plain dialog, reporting the close.
 */
package com.waps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class WapsPopup {
	private final Context context;
	private final String adId;
	private final WapsListener listener;
	private boolean ready;

	public WapsPopup(Context context, String adId, WapsListener listener) {
		this.context = context;
		this.adId = adId;
		this.listener = listener;
	}

	public void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = adId != null && adId.length() != 0;
				if (ready) {
					listener.onAdLoaded(true);
				} else {
					listener.onAdFailed(true, 1);
				}
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		ready = false;
		AlertDialog dialog = new AlertDialog.Builder(context).setMessage("Waps Ad").setPositiveButton("Close", null).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.onPopupClosed();
			}
		});
		dialog.show();
	}
}
