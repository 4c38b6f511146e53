/*
 * Stand-in for the Waps ad SDK's banner; the network is not reached. A plain solid placeholder
 * that "loads" on the main thread, failing with code 1 when it has no ad id.
 */
package com.waps;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class WapsBanner extends TextView {
	private final String adId;
	private final WapsListener listener;

	public WapsBanner(Context context, String adId, WapsListener listener) {
		super(context);
		this.adId = adId;
		this.listener = listener;
		setBackgroundColor(Color.rgb(0x0D, 0x47, 0xA1));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("Waps Ad");
	}

	public void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adId == null || adId.length() == 0) {
					listener.onAdFailed(false, 1);
				} else {
					listener.onAdLoaded(false);
				}
			}
		});
	}
}
