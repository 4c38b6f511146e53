/*
 * Shared logging singleton that writes through Android's Log.i under the given tag, with each
 * message prefixed "[prefix:tag] ". Every method returns at once until enable() is called, and
 * nothing here turns logging off again. The varargs and Exception overloads of log forward to
 * logFormat and logException.
 */
package com.n2.log;

import android.util.Log;

public class Logger {
	
	private static Logger instance = null;

	private boolean enabled = false;
	private String prefix = "unknown";
	
	
	public synchronized static Logger getInstance() {
		if (instance == null) { instance = new Logger(); }
		return instance;
	}
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	/**
	 * Logs the cause's text (e's own when it has no cause), then every frame of e itself. Any
	 * exception raised while logging is swallowed.
	 */
	public void logException(String tag ,Exception e) {
		if (!enabled) { return; }
		try {
			Throwable cause = e.getCause();
			log(tag,(cause != null ? cause : e).toString());
			StackTraceElement[] frames = e.getStackTrace();
			for(int i = 0 ; i < frames.length; i++) {
				logFrame(tag,frames[i]);
			}
		} catch (Exception ignored) {
		}
	}
	
	public void logFrame(String tag, StackTraceElement e) {
		if (!enabled) { return; }
		StringBuffer buffer = new StringBuffer();
		// A frame is written as e.g. "Foo.java(42):com.x.Foo.bar".
		buffer.append(e.getFileName()).append('(').append(e.getLineNumber()).append("):").append(e.getClassName()).append('.').append(e.getMethodName());
		log(tag,buffer.toString());
	}
	
	public void log(String tag, String message) {
		if (!enabled) { return; }
		StringBuffer buffer = new StringBuffer();
		buffer.append("[").append(prefix).append(":").append(tag).append("]").append(' ').append(message);
		Log.i(tag, buffer.toString());
	}
	
	public void logFormat(String tag, String format,Object...params) {
		if (!enabled) { return; }
		try {
			// A format that doesn't fit its params throws. That exception is swallowed, so the
			// message is dropped.
			log(tag,String.format(format, params));
		} catch (Exception e) {
		}
	}
	
	public void log(String tag, Exception e) {
		logException(tag, e);
	}
	
	public void log(String tag, String format, Object... params) {
		logFormat(tag, format, params);
	}
	
	public void enable() {
		enabled = true;
	}
	
	
	
}
