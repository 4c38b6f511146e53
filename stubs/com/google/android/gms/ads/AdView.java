/*
 * Stand-in for Google Play services' banner view, the ad network is not reached: a plain solid
 * placeholder that "loads" on the main thread, reporting failure 1 (invalid request) to its
 * listener when it has no ad unit id and success otherwise. a destroys, b pauses, c resumes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private String adUnitId;
	private a_2 listener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0x1B, 0x5E, 0x20));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("Ad");
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdSize(e size) {
		setMinHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
	}

	public void setAdListener(a_2 l) {
		listener = l;
	}

	public void a(c request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) {
					return;
				}
				if (adUnitId == null || adUnitId.length() == 0) {
					listener.a(1);
				} else {
					listener.a();
				}
			}
		});
	}

	public void a() {
		listener = null;
	}

	// The placeholder never refreshes, so pausing and resuming have nothing to stop or restart.
	public void b() {
	}

	public void c() {
	}
}
