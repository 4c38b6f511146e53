/*
 * Pay channel 2, over the Waps billing service, loaded by name by PayChannelManager. Outcomes
 * reach the activity through payResult: 0 when the service reports the order paid, -1 otherwise.
 */
package com.n2.iap;

import com.n2.log.Logger;
import com.n2.utility.AppHolder;
import com.n2.utility.STM;
import com.waps.WapsPay;

public class N2PayWaps implements PayChannel {

	private WapsPay service = null;

	private void ask(String orderId) {
		if (service == null || !service.isOpen()) {
			initialize();
		}
		int result = service.queryOrder(orderId) ? 0 : -1;
		Logger.getInstance().logFormat(PayChannelManager.TAG, "Waps order:%s result:%d\n", orderId, result);
		AppHolder.getInstance().getActivity().payResult(orderId, result);
	}

	@Override
	public void initialize() {
		service = new WapsPay(AppHolder.getInstance().getActivity());
		service.open();
		Logger.getInstance().log(PayChannelManager.TAG, "Waps pay opened\n");
	}

	@Override
	public void onResult(STM message) {
		if (!message.contains("orderId")) {
			Logger.getInstance().log(PayChannelManager.TAG, "Waps result without order id\n");
			return;
		}
		ask(message.getString("orderId"));
	}

	@Override
	public void release() {
		if (service != null) {
			service.close();
			service = null;
		}
	}

	@Override
	public void pay(String orderId) {
		ask(orderId);
	}
}
