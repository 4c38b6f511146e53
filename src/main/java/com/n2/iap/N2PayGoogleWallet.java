/*
 * Implements PayChannel with empty method bodies, so choosing it through PayChannelManager
 * initializes, pays and releases nothing.
 */
package com.n2.iap;

import com.n2.utility.STM;

public class N2PayGoogleWallet implements PayChannel {

	@Override
	public void initialize() {
		
	}

	@Override
	public void onResult(STM message) {
		
	}

	@Override
	public void release() {
	}

	@Override
	public void pay(String orderId) {
		
	}
}
