/*
 * Stand-in for the AdBud ad SDK's listener, set on a banner or an interstitial.
 */
package com.adbud;

public interface AdBudListener {
	void onReceived();

	void onFailed(int code);

	void onDismissed();
}
