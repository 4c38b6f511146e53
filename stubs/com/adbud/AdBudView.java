/*
 * Stand-in for the AdBud ad SDK's banner view; the network is not reached. A plain solid
 * placeholder; request answers on the main thread, failing with code 1 for an empty slot id.
 */
package com.adbud;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdBudView extends TextView {
	private AdBudListener listener;
	private String slotId;

	public AdBudView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0xBF, 0x36, 0x0C));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("AdBud");
	}

	public void setListener(AdBudListener listener) {
		this.listener = listener;
	}

	public String getSlotId() {
		return slotId;
	}

	public void request(final String slotId) {
		this.slotId = slotId;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (slotId == null || slotId.length() == 0) {
					listener.onFailed(1);
				} else {
					listener.onReceived();
				}
			}
		});
	}
}
