/*
 * Pay channel 1, over the Google Wallet billing service. Outcomes reach the activity through
 * payResult: 0 when the service reports the order paid, -1 otherwise.
 */
package com.n2.iap;

import com.google.wallet.WalletService;
import com.n2.log.Logger;
import com.n2.utility.AppHolder;
import com.n2.utility.STM;

public class N2PayGoogleWallet implements PayChannel {

	private WalletService service = null;

	private void report(String orderId) {
		if (service == null || !service.isConnected()) {
			initialize();
		}
		int result = service.isPaid(orderId) ? 0 : -1;
		Logger.getInstance().logFormat(PayChannelManager.TAG, "GoogleWallet order:%s result:%d\n", orderId, result);
		AppHolder.getInstance().getActivity().payResult(orderId, result);
	}

	@Override
	public void initialize() {
		service = new WalletService(AppHolder.getInstance().getActivity());
		service.connect();
		Logger.getInstance().log(PayChannelManager.TAG, "GoogleWallet connected\n");
	}

	@Override
	public void onResult(STM message) {
		String orderId = message.getString("orderId");
		if (orderId == null) {
			Logger.getInstance().log(PayChannelManager.TAG, "GoogleWallet result without order id\n");
			return;
		}
		report(orderId);
	}

	@Override
	public void release() {
		if (service != null) {
			service.disconnect();
			service = null;
		}
	}

	@Override
	public void pay(String orderId) {
		report(orderId);
	}
}
