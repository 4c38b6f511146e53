/*
 * Fills static identification fields from /proc/cpuinfo, Wi-Fi, secure settings, system properties
 * and Build. collect() runs the readers in order, then derives uuid from serialNumber and
 * androidId, so those two must be read first. A reader that fails stores a fallback ("Unknown" or
 * "0") instead of throwing. reset() puts every field back to null.
 */
package com.n2.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.n2.utility.Hasher;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;

public class DeviceInfo {
	
	public static String cpuFlags = null;
	public static String cpuVendor = null;
	public static String deviceModel = null;
	public static String androidId = null;
	public static String serialNumber = null;
	public static String macAddress = null;
	public static String osRelease = null;
	public static String sdkVersion = null;
	public static String uuid = null;
	public static String manufacturer = null;
	
	public static void reset() {
		cpuFlags = null;
		cpuVendor = null;
		deviceModel = null;
		androidId = null;
		serialNumber = null;
		macAddress = null;
		osRelease = null;
		sdkVersion = null;
		uuid = null;
		manufacturer = null;
	}

	
	
	public static void collect(Context context) {
		readCpuInfo();
		readMacAddress(context);
		readModel();
		readAndroidId(context);
		readSerialNumber();
		// The two values are joined before hashing: serial "abc" and id "123" hash "abc123". A
		// null value is joined as the text "null".
		uuid = Hasher.hash(serialNumber + androidId);
		sdkVersion = Build.VERSION.SDK;
		osRelease = Build.VERSION.RELEASE;
		manufacturer = Build.MANUFACTURER;
	}
	
	private static void readCpuInfo() {
		
		try (FileReader cpuInfo = new FileReader("/proc/cpuinfo");
				BufferedReader reader = new BufferedReader(cpuInfo,8192)) {
			// The first line is split on whitespace and tokens from index 2 on are kept, each
			// followed by a space. For a line "k : v1 v2" this gives "v1 v2 ".
			String[] items = reader.readLine().split("\\s+");
			StringBuffer flagsBuffer = new StringBuffer();
			for(int i =2; i < items.length; i++) {
				flagsBuffer.append(items[i]).append(' ');
			}
			cpuFlags = flagsBuffer.toString();
			items = reader.readLine().split("\\s+");
			// A missing second line, or one with fewer than three tokens, throws. Both fields then
			// fall back to "Unknown", discarding flags already read.
			cpuVendor = items[2];
		}catch (Exception e) {
			e.printStackTrace();
			cpuFlags = "Unknown";
			cpuVendor = "Unknown";
		}
	}
	
	@SuppressWarnings("deprecation")
	private static void readMacAddress(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			android.net.wifi.WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
		} catch (Exception e) {
			macAddress = "Unknown";
			e.printStackTrace();
		}
	}
	
	private static void readModel() {
		deviceModel = Build.MODEL;
	}
	
	private static void readAndroidId(Context context) {
		try {
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
			androidId = "0";
		}
	}
	
	private static void readSerialNumber() {
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			// The second argument is returned when the property is unset, giving "unknown". A
			// reflection failure gives "0" instead.
			serialNumber = (String)(get.invoke(c, "ro.serialno", "unknown"));  
		} catch (Exception e) {
			e.printStackTrace();
			serialNumber = "0";
		}
	}
	

	
	

	
}
