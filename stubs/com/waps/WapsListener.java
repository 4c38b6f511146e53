/*
 * Stand-in for the Waps ad SDK's listener: what its banner and popup report.
 */
package com.waps;

public interface WapsListener {
	void onAdLoaded(boolean popup);

	void onAdFailed(boolean popup, int code);

	void onPopupClosed();
}
