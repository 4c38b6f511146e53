/*
 * Gathers app and device facts into one shared singleton and turns them into two query strings.
 * init() first has DeviceInfo.collect fill its static fields from the activity held by AppHolder.
 * It then reads the package name, display language, version, N2_CHANNEL manifest metadata and
 * screen metrics. Last it builds fullQuery and basicQuery with ParamBuilder, so both builders see
 * the values read before them. An exception not caught inside a step ends init there, leaving
 * later fields at their defaults: "x", 0, a null basicQuery or an empty fullQuery.
 */
package com.n2.device;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.n2.ads.AdManager;
import com.n2.utility.AppHolder;
import com.n2.utility.ParamBuilder;

public class AppInfo {
	
	private static AppInfo instance = null;
	
	public String packageName = "x";
	public String versionName = "x";
	public String versionCode = "x";
	public String language = "x";
	public String channel = "x";
	public int densityDpi;
	public int widthPx;
	public int heightPx;
	
	public String basicQuery;
	public String fullQuery = "";
	
	private AppInfo() {}
	
	/**
	 * Created on first call; synchronized so two threads racing on the first call still share one
	 * instance.
	 */
	public synchronized static AppInfo getInstance() {
		if (instance == null) { instance = new AppInfo(); }
		return instance;
	}
	
	private void readChannel() {
		try {
			PackageManager pm = AppHolder.getInstance().getActivity().getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(AppHolder.getInstance().getActivity().getPackageName(), PackageManager.GET_META_DATA);
			Bundle bd = ai.metaData;
			Object value = bd.get("N2_CHANNEL");
			// A missing N2_CHANNEL key gives "unknown". With no metadata bundle at all, bd is
			// null, the call throws, and channel keeps its default "x".
			this.channel = value != null ? value.toString() : "unknown";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void readVersion() {
		try {
			PackageManager pm = AppHolder.getInstance().getActivity().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(AppHolder.getInstance().getActivity().getPackageName(), 0);
			versionCode = String.valueOf(pi.versionCode);
			versionName = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void readDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();   
		AppHolder.getInstance().getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics); 
		
		densityDpi = metrics.densityDpi;
		widthPx = metrics.widthPixels;
		heightPx = metrics.heightPixels;
		
	}
	
	private void buildBasicQuery() {
		ParamBuilder qb = new ParamBuilder(1);
		qb.put("os", 1);
		qb.put("uuid", DeviceInfo.uuid);
		qb.put("l", this.language);
		qb.put("vc", this.versionCode);
		qb.put("channel", this.channel);
		// "as" is 1 only when channel equals "googleplay" exactly, case included; any other
		// channel, including "unknown" or "x", gives 0.
		qb.put("as",this.channel.equals("googleplay") ? 1 : 0);
		basicQuery = qb.toString();
	}
	
	private void buildFullQuery() {
		ParamBuilder qb = new ParamBuilder(1);
		qb.put("cm", DeviceInfo.cpuFlags);
		qb.put("cf", DeviceInfo.cpuVendor);
		qb.put("a", DeviceInfo.macAddress);
		qb.put("dm", DeviceInfo.deviceModel);
		qb.put("aid", DeviceInfo.androidId);
		qb.put("s", DeviceInfo.serialNumber);
		
		qb.put("uuid", DeviceInfo.uuid);
		
		qb.put("bid", this.packageName);
		qb.put("w", this.widthPx);
		qb.put("h", this.heightPx);
		qb.put("dpi", this.densityDpi);
		qb.put("vc", this.versionCode);
		qb.put("vn", this.versionName);
		qb.put("l", this.language);
		qb.put("sdk", DeviceInfo.sdkVersion);
		qb.put("rel", DeviceInfo.osRelease);
		qb.put("f",DeviceInfo.manufacturer);
		qb.put("channel",this.channel);
		// bk and ik hold whatever AdManager returns at the moment init runs. fullQuery is built
		// only here, so later changes to those ids are not reflected.
		qb.put("bk", AdManager.getInstance().getBannerId());
		qb.put("ik", AdManager.getInstance().getPopId());
		fullQuery = qb.toString();
	}
	
	public void init() {
		try {
			DeviceInfo.collect(AppHolder.getInstance().getActivity());
			this.packageName = AppHolder.getInstance().getActivity().getPackageName();
			this.language = AppHolder.getInstance().getActivity().getResources().getConfiguration().locale.getDisplayLanguage();
			readVersion();
			readChannel();
			readDisplayMetrics();
			// Both builders only read fields, so their order between themselves doesn't matter,
			// but both must follow the read steps above or they would capture the "x" and 0
			// defaults.
			buildFullQuery();
			buildBasicQuery();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
