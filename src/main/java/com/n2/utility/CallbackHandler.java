/*
 * Delivers an integer code to a TaskListener on the handler's thread. It holds the listener
 * weakly, so a collected listener is skipped. sendCallback puts the code in both arg1 and arg2.
 */
package com.n2.utility;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CallbackHandler extends Handler {

	private WeakReference<TaskListener> listenerRef;

	public CallbackHandler(TaskListener l) {
		listenerRef = new WeakReference<>(l);
	}

	public void sendCallback(int code) {
		this.sendMessage(this.obtainMessage(0, code, code));
	}

	@Override
	public void handleMessage(Message msg) {
		TaskListener l = listenerRef.get();
		if (l != null) {
			 l.onCode(msg.arg1);
		}
		
	}
}
