/*
 * A shared key-to-text map. lookup returns the stored text, or the key itself when nothing was
 * stored, so a non-null key never gives null.
 */
package com.n2.utility;

import java.util.HashMap;
import java.util.Map;

public class StringTable {

	private static StringTable instance = null;
	private Map<String, String> table;
	
	public static synchronized StringTable getInstance() {
	    if (instance == null) {
	    	instance = new StringTable();
	        }
	    return instance;
	    }
	
	private StringTable() {
		table = new HashMap<>();
	}

	public String lookup(String key) {
		String str = table.get(key);
		
		return str != null ? str : key;
		
	}

	public void put(String key, String value) {
		table.put(key, value);
	}
}
