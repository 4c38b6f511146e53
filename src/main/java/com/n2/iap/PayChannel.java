/*
 * The contract every payment channel meets; PayChannelManager forwards lifecycle calls, results
 * and order ids through it.
 */
package com.n2.iap;

import com.n2.utility.STM;

public interface PayChannel {
	void initialize();
	void onResult(STM message);
	void release();
	void pay(String orderId);
}
