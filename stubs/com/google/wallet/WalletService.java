/*
 * Stand-in for the Google Wallet billing service behind pay channel 1; no billing server is
 * reached. It connects and disconnects, and answers every order "not paid": nothing here ever
 * adds to paidOrders.
 */
package com.google.wallet;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class WalletService {
	static final Set paidOrders = new HashSet();

	private boolean connected;

	public WalletService(Context context) {
	}

	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isPaid(String orderId) {
		return connected && paidOrders.contains(orderId);
	}
}
