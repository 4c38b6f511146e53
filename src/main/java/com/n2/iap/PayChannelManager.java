/*
 * Picks a payment channel by type id, creates its class by name through reflection, and passes
 * order ids to it. The shared singleton keeps the last channel it created. initialize, onResult
 * and release reach only that channel, and they do nothing until payWithChannel has set one.
 */
package com.n2.iap;

import com.n2.utility.STM;

public class PayChannelManager {
	
	public static final String TAG = "N2Payment";
	public static final int TYPE_GOOGLE_WALLET = 1;
	public static final int TYPE_WAPS = 2;
	private static PayChannelManager instance = null;
	private PayChannel channel = null;
	
	public static synchronized PayChannelManager getInstance() {
	    if (instance == null) {
	    	instance = new PayChannelManager();
	        }
	    return instance;
	    }
	
	public void payWithChannel(int channelId, String orderId) {
		String channelClass = null;
		// Ids other than 1 and 2 return here and leave any earlier channel in place.
		if (channelId == TYPE_GOOGLE_WALLET) {
			channelClass = "com.n2.iap.N2PayGoogleWallet";
		} else if (channelId == TYPE_WAPS) {
			channelClass = "com.n2.iap.N2PayWaps";
		}
		
		if (channelClass == null) {
			return;
		}
		
		try {
			
            Class<?> clazz = Class.forName(channelClass);
            if (clazz == null) {
            	return;
            }
            
            Object obj = clazz.newInstance();
            if (!(obj instanceof PayChannel)) {
            	return;
            }
            
            channel = (PayChannel)obj;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If loading or creating the class failed, channel still holds the earlier choice, or
		// null, and that channel gets this order.
		if (channel != null) {
			channel.pay(orderId);
		}
	}
	
	public void onResult(STM message) {
		if (channel != null) {
			channel.onResult(message);
		}
	}
	
	public void initialize() {
		if (channel != null) {
			channel.initialize();
		}
	}
	
	public void release() {
		if (channel != null) {
			channel.release();
		}
	}

	private PayChannelManager() {
	}
}
