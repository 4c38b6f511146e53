/*
 * Hashes a string to the lower-case hex of its MD5 digest over the UTF-8 bytes, as DeviceInfo
 * needs for the device uuid.
 */
package com.n2.utility;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Hasher {

	public static String hash(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				sb.append(String.format("%02x", digest[i] & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
