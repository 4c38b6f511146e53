/*
 * Stand-in for the Waps billing service behind pay channel 2; no billing server is reached. open
 * and close the session; every order is answered "not paid": nothing here ever adds to paidOrders.
 */
package com.waps;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class WapsPay {
	static final Set paidOrders = new HashSet();

	private boolean open;

	public WapsPay(Context context) {
	}

	public void open() {
		open = true;
	}

	public boolean isOpen() {
		return open;
	}

	public void close() {
		open = false;
	}

	public boolean queryOrder(String orderId) {
		return open && paidOrders.contains(orderId);
	}
}
