/*
 * Stand-in for the AdBud ad SDK's interstitial; the network is not reached. request answers on
 * the main thread (code 1 for an empty slot id); show puts up a plain dialog and reports its
 * dismissal.
 */
package com.adbud;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class AdBudInterstitial {
	private final Context context;
	private final String slotId;
	private AdBudListener listener;
	private boolean ready;

	public AdBudInterstitial(Context context, String slotId) {
		this.context = context;
		this.slotId = slotId;
	}

	public void setListener(AdBudListener listener) {
		this.listener = listener;
	}

	public String getSlotId() {
		return slotId;
	}

	public void request() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = slotId != null && slotId.length() != 0;
				if (ready) {
					listener.onReceived();
				} else {
					listener.onFailed(1);
				}
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		ready = false;
		AlertDialog dialog = new AlertDialog.Builder(context).setMessage("AdBud").setPositiveButton("Close", null).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.onDismissed();
			}
		});
		dialog.show();
	}
}
