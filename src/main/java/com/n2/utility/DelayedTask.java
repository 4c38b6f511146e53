/*
 * A thread that sleeps for delay milliseconds, then posts what through a CallbackHandler, so the
 * listener runs on the thread that called schedule.
 */
package com.n2.utility;

public class DelayedTask extends Thread {

	private CallbackHandler handler;
	private int what;
	private int delay;
	
	public DelayedTask(int what, int delayed) {
		this.what = what;
		delay = delayed;
	}

	/**
	 * Creates the handler on the calling thread, which therefore needs a Looper. A second call
	 * makes start throw IllegalThreadStateException.
	 */
	public void schedule(TaskListener l) {
		handler = new CallbackHandler(l);
		start();
	}
	
	@Override
	public void run() {
		try {
			sleep(delay);
			handler.sendCallback(what);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
