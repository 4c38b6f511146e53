/*
 * Collects request parameters under string keys and renders them as JSON, as Base64 of that JSON,
 * or as URL-encoded text, chosen by the format given at construction. Every put goes through
 * addValue, so a key put twice becomes a list. The typed getters take a key and an index, convert
 * between String, Integer and Double where they can, and fall back to a default when the key,
 * index or conversion is missing. The map is a HashMap, so serialized keys do not follow insertion
 * order.
 */
package com.n2.utility;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParamBuilder {

	public static final int FORMAT_JSON = 0;
	public static final int FORMAT_BASE64 = 1;
	public static final int FORMAT_URL_ENCODED = 2;
	public static final int FORMAT_PLAIN = 3;

	/**
	 * Each value is a String, Integer or Double, or a List of those.
	 */
	private Map params;
	private int format;
	public boolean hasError;

	/**
	 * Accepts anything Double.valueOf accepts, such as 1e3 or -2.5. On failure it prints the stack
	 * trace and returns null.
	 */
	private Double parseDouble(String value) {
		Double d = null;
		try {
			d = Double.valueOf(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return d;
	}
	
	/**
	 * Only unsigned digits are tried, so "-5" gives null. "" passes isDigitsOnly but valueOf
	 * throws, and "99999999999" overflows; both give null.
	 */
	private Integer parseInt(String value) {
		Integer n = null;
		if (TextUtils.isDigitsOnly(value)) {
			try {
				n = Integer.valueOf(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return n;
	}
	
	// A repeated key turns its value into a list of all values put under it.
	private void addValue(String key, Object value) {
		Object v = params.get(key);
		if (v == null) {
			params.put(key, value);
		} else if (!addToList(v, value)) {
			Object list = pairToList(v, value);
			
			params.remove(key);
			params.put(key, list);
		}
	}

	public ParamBuilder() {
		params = new HashMap();
		// With no argument, the builder serializes as Base64.
		format = FORMAT_BASE64;
	}

	public ParamBuilder(int format) {
		params = new HashMap();
		this.format = format;
	}

	public void remove(String key) {
		params.remove(key);
	}
	
	public void putInt(String key, int value) {
		addValue(key, Integer.valueOf(value));
	}

	public void putDouble(String key, double value) {
		addValue(key, Double.valueOf(value));
	}

	public void put(String key, int value) {
		putInt(key, value);
	}

	public void put(String key, String str) {
		putString(key, str);
	}

	public void putString(String key, String str) {
		// null becomes an empty string, so the key is still sent and later reads return "" rather
		// than the default.
		if (str == null) {
			str = "";
		}
		
		addValue(key, str);
	}

	/**
	 * A scalar answers only index 0, and a List answers with its element at index. A Double gives
	 * null here, so getString on a Double value returns the default.
	 */
	private String getStringValue(Object value, int index) {
		if (value instanceof String) {
			if (index == 0) {
				return (String)value;
			}
			
			return null;
		}
		
		if (value instanceof Integer) {
			if (index == 0) {
				return ((Integer)value).toString();
			}
			
			return null;
		}
		
		if (value instanceof List) {
			return getStringAt((List)value, index);
		}
		
		return null;
	}
	
	/**
	 * Strings are parsed with parseInt and Double values give null, so getInt returns the default
	 * for them rather than a truncated number.
	 */
	private Integer getIntValue(Object value, int index) {
		if (value instanceof String) {
			if (index == 0) {
				return parseInt((String)value);
			}
			
			return null;
		}
		
		if (value instanceof Integer) {
			if (index == 0) {
				return (Integer)value;
			}
			
			return null;
		}
		
		if (value instanceof List) {
			return getIntAt((List)value, index);
		}
		
		return null;
		
	}
	
	/**
	 * Strings are parsed as doubles and Integers are widened, so getDouble works for every stored
	 * type.
	 */
	private Double getDoubleValue(Object value, int index) {
		if (value instanceof String) {
			if (index == 0) {
				return parseDouble((String)value);
			}
			
			return null;
		}
		
		if (value instanceof Integer) {
			if (index == 0) {
				return Double.valueOf((Integer)value);
			}
			
			return null;
		}
		
		if (value instanceof Double) {
			if (index == 0) {
				return (Double)value;
			}
			
			return null;
		}
		
		if (value instanceof List) {
			return getDoubleAt((List)value, index);
		}
		
		return null;
		
	}
	
	/**
	 * The number of values under key: 0 when absent, the list length for a repeated key, and 1
	 * otherwise.
	 */
	public int size2(String key) {
		Object value = params.get(key);
		
		if (value == null) {
			return 0;
		}
		
		if (value instanceof List) {
			return ((List)value).size();
		}
		
		return 1;
	}
	
	public String getString(String key, int index, String defaultValue) {
		Object value = params.get(key);
		
		String str;
		if (value != null && (str = getStringValue(value, index)) != null) {
			return str;
		} else {
			return defaultValue;
		}
	}
	
	/**
	 * An index past the end of the list gives null, which getString turns into the default.
	 */
	private String getStringAt(List list, int index) {
		if (index >= list.size()) {
			return null;
		}
		
		return getStringValue(list.get(index), 0);
	}
	
	public int getInt(String key, int index, int defaultValue) {
		Object value = params.get(key);

		Integer n;
		if (value != null && (n = getIntValue(value, index)) != null) {
			return n;
		} else {
			return defaultValue;
		}
	}

	private Integer getIntAt(List list, int index) {
		if (index >= list.size()) {
			return null;
		}
		
		return getIntValue(list.get(index), 0);
	}
	
	public double getDouble(String key, int index, double defaultValue) {
		Object value = params.get(key);

		Double d;
		if (value != null && (d = getDoubleValue(value, index)) != null) {
			return d;
		} else {
			return defaultValue;
		}
	}

	private Double getDoubleAt(List list, int index) {
		if (index >= list.size()) {
			return null;
		}
		
		return getDoubleValue(list.get(index), 0);
	}
	
	/**
	 * Strings are quoted and escaped as JSON strings, numbers are written with toString, and a list
	 * recurses into a bracketed comma-separated array, for example [1,"x"].
	 */
	private void appendValue(Object value, StringBuffer sb) {
		if (value instanceof String) {
			sb.append(JSONObject.quote(value.toString()));
		} else if (value instanceof Integer) {
			sb.append(value.toString());
		} else if (value instanceof Double) {
			sb.append(value.toString());
		} else if (value instanceof List) {
			List list = (List)value;
			Log.i("Value", "value is list:" + list.size());
			sb.append('[');
			for (int i = 0; i < list.size(); i++) {
				appendValue(list.get(i), sb);
				if (i != list.size() - 1) {
					sb.append(',');
				}
			}
			sb.append(']');
		}
	}
	
	private void appendKey(String name, StringBuffer sb) {
		sb.append('"').append(name).append('"').append(':');
	}
	
	/**
	 * Example: a=1, with b put twice as "x" and then "y", gives {"a":1,"b":["x","y"]}, with keys
	 * in HashMap iteration order.
	 */
	private String toJsonString() {
		
		StringBuffer sb = new StringBuffer();
		
		Set set = params.entrySet();
		boolean first = true;
		Iterator i = set.iterator();
		sb.append('{');
		while (i.hasNext()) {
			if (first) {
				first = false;
			} else {
				sb.append(',');
			}
			Map.Entry m = (Map.Entry)i.next();
			String key = (String)m.getKey();

			appendKey(key, sb);
			
			Object value = m.getValue();
			
			appendValue(value, sb);
		}
		
		sb.append('}');
		
		return sb.toString();
	}
	
	private void putObject(String key, Object value) {
		if (value instanceof String) {
			putString(key, (String)value);
			return;
		} 
		
		if (value instanceof Integer) {
			putInt(key, (Integer)value);
			return;
		} 
		
		if (value instanceof Double) {
			putDouble(key, (Double)value);
			return;
		} 
		
		if (value instanceof Float) {
			putDouble(key, ((Float)value).doubleValue());
			return;
		}
		
		if (value instanceof JSONArray) {
			putJsonArray(key, (JSONArray)value);
			return;
		}
		
		hasError = true;
	}
	
	private void putJsonArray(String key, JSONArray v) {
		
		try {
			for (int i = 0; i < v.length(); i++) {
				putObject(key, v.get(i));
			}

		} catch (Exception e) {
			e.printStackTrace();
			hasError = true;
		}
	}
	
	/**
	 * Appends only when the current value is already a List; otherwise addValue builds a new
	 * two-element list with pairToList.
	 */
	private boolean addToList(Object list, Object value) {
		if (!(list instanceof List)) {
			return false;
		}
		
		
		((List)list).add(value);
		
		Log.i("Value", "put array:" + value.toString() + ",size:" + ((List)list).size());
		return true;
	}
	
	private Object pairToList(Object value1, Object value2) {
		List list = new ArrayList();
		list.add(value1);
		list.add(value2);
		return list;
	}
	
	/**
	 * Keys are appended as they are and values are URL-encoded from their toString text, so a list
	 * value is sent as its List text, for example [1, 2].
	 */
	private String toUrlEncoded() {

		StringBuffer sb = new StringBuffer();
		
		Set set = params.entrySet();
		boolean first = true;
		Iterator i = set.iterator();
		while (i.hasNext()) {
			if (first) {
				first = false;
			} else {
				sb.append('&');
			}
			Map.Entry m = (Map.Entry)i.next();
			String key = (String)m.getKey();

			sb.append(key).append('=');
			sb.append(URLEncoder.encode(m.getValue().toString()));
		}
		
		return sb.toString();
	}
	
	/**
	 * Encodes the JSON text's bytes in the default charset. Base64.DEFAULT wraps lines at 76
	 * characters and ends the output with a newline.
	 */
	private String toBase64() {

		return Base64.encodeToString(toJsonString().getBytes(), Base64.DEFAULT);
	}
	

	/**
	 * These overloads read index 0 unless an index is given, and use 0 or null as the default when
	 * none is passed.
	 */
	public int getInt(String key, int defaultValue) {
		return getInt(key, 0, defaultValue);
	}
	
	public double getDouble(String key, double defaultValue) {
		return getDouble(key, 0, defaultValue);
	}
	
	public String getString(String key, String defaultValue) {
		return getString(key, 0, defaultValue);
	}

	public String getString(String key) {
		return getString(key, 0, null);
	}
	
	public String getString(String key, int index) {
		return getString(key, index, null);
	}
	
	public int getInt(String key) {
		return getInt(key, 0, 0);
	}
	
	public int getInt2(String key, int index) {
		return getInt(key, index, 0);
	}
	
	public double getDouble(String key) {
		return getDouble(key, 0, 0);
	}
	
	public double getDouble(String key, int index) {
		return getDouble(key, index, 0);
	}
	
	@Override
	public String toString() {
		// FORMAT_PLAIN and any other format value fall through to URL encoding.
		if (format == FORMAT_JSON) {
			return toJsonString();
		}
		
		if (format == FORMAT_BASE64) {
			return toBase64();
		}
		
		return toUrlEncoded();
	}
	
}
