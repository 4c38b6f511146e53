/*
 * Shares the running Cocos2dxActivity through a singleton that holds only a weak reference, so it
 * never keeps the activity alive. getActivity returns null before setActivity is called or after
 * the activity is collected.
 */
package com.n2.utility;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppHolder {

	private static AppHolder instance = null; 
	private WeakReference<Cocos2dxActivity> activityRef; 
	
	public static synchronized AppHolder getInstance() {
	    if (instance == null) {
	    	instance = new AppHolder();
	        }
	    return instance;
	    }
	
	private AppHolder() {
		activityRef = null;
	}

	public void setActivity(Cocos2dxActivity a) {
		activityRef = new WeakReference<>(a);
	}

	public Cocos2dxActivity getActivity() {
		if (activityRef == null) {
			return null;
		}
		
		return activityRef.get();
	}
}
