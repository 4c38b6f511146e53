/*
 * Pays through PayChannelManager on both channels and checks each payResult. A channel reports 0
 * only for orders that setPaid has put into its billing service's static paidOrders set; other
 * orders report -1, and a result with no orderId reports nothing.
 */
package com.n2.iap;

import static org.junit.Assert.*;

import com.n2.ActivityTestBase;
import com.n2.utility.STM;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;

import org.junit.Test;

public class PayChannelTest extends ActivityTestBase {

	/** Test-only: marks an order paid in a billing stand-in. */
	private static void setPaid(String serviceClass, String orderId) throws Exception {
		// The class is looked up by name, so the test needs no compile-time reference to the
		// service class.
		Field f = Class.forName(serviceClass).getDeclaredField("paidOrders");
		f.setAccessible(true);
		((Set) f.get(null)).add(orderId);
	}

	/**
	 * An STM with message id 1, holding the orderId entry that a channel's onResult looks for.
	 */
	private static STM result(String orderId) {
		STM m = new STM(1);
		m.putString("orderId", orderId);
		return m;
	}

	@Test
	public void googleWalletPaysOnlyWhatTheServicePaid() throws Exception {
		PayChannelManager pm = PayChannelManager.getInstance();
		pm.payWithChannel(PayChannelManager.TYPE_GOOGLE_WALLET, "gw-1");
		setPaid("com.google.wallet.WalletService", "gw-2");
		// gw-2 is marked paid before the query, so it is answered 0, while gw-1 stayed at -1.
		pm.payWithChannel(PayChannelManager.TYPE_GOOGLE_WALLET, "gw-2");
		pm.release();
		// Even after release, the result still reaches the channel, and gw-2 is confirmed again.
		pm.onResult(result("gw-2"));
		assertEquals(Arrays.asList("payResult:gw-1,-1", "payResult:gw-2,0", "payResult:gw-2,0"), calls());
	}

	@Test
	public void wapsPaysOnlyWhatTheServicePaid() throws Exception {
		PayChannelManager pm = PayChannelManager.getInstance();
		pm.payWithChannel(PayChannelManager.TYPE_WAPS, "w-1");
		setPaid("com.waps.WapsPay", "w-2");
		pm.onResult(result("w-2"));
		pm.release();
		// After release, N2PayWaps opens a new service before querying, so w-2 still reports paid.
		pm.payWithChannel(PayChannelManager.TYPE_WAPS, "w-2");
		assertEquals(Arrays.asList("payResult:w-1,-1", "payResult:w-2,0", "payResult:w-2,0"), calls());
	}

	@Test
	public void resultWithoutOrderIdAndUnknownChannelReportNothing() {
		PayChannelManager pm = PayChannelManager.getInstance();
		pm.payWithChannel(PayChannelManager.TYPE_WAPS, "w-3");
		pm.onResult(new STM(1));
		pm.payWithChannel(PayChannelManager.TYPE_GOOGLE_WALLET, "gw-3");
		pm.onResult(new STM(1));
		// Channel 9 is not known and adds no callback.
		pm.payWithChannel(9, "x-1");
		assertEquals(Arrays.asList("payResult:w-3,-1", "payResult:gw-3,-1"), calls());
	}
}
