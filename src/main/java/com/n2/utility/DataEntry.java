/*
 * One named entry of an STM message. The value is kept as text, so an int is stored in decimal;
 * an array value keeps all its elements, and its first element is the value read back.
 * toString writes "name":"value", or "name":["a","b"] for an array, with quotes and backslashes
 * escaped, the form STM.readQuoted reads back.
 */
package com.n2.utility;

import java.util.List;

public class DataEntry {

	private String name;
	private String value = "";
	private List<String> values = null;

	public DataEntry(String name) {
		this.name = name;
	}

	public boolean matches(String name) {
		return this.name.equals(name);
	}

	public void setInt(int data) {
		value = Integer.toString(data);
		values = null;
	}

	public void setString(String data) {
		value = data != null ? data : "";
		values = null;
	}

	public void setStrings(List<String> data) {
		value = data.isEmpty() ? "" : data.get(0);
		values = data;
	}

	public String getString() {
		return value;
	}

	/**
	 * A value that is not a decimal int gives 0.
	 */
	public int getInt() {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * "true" in any case, or a non-zero int, is true.
	 */
	public boolean getBoolean() {
		return value.equalsIgnoreCase("true") || getInt() != 0;
	}

	private static void appendQuoted(String s, StringBuffer sb) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\');
			}
			sb.append(c);
		}
		sb.append('"');
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		appendQuoted(name, sb);
		sb.append(':');
		if (values == null) {
			appendQuoted(value, sb);
			return sb.toString();
		}
		sb.append('[');
		for (int i = 0; i < values.size(); i++) {
			if (i != 0) {
				sb.append(',');
			}
			appendQuoted(values.get(i), sb);
		}
		sb.append(']');
		return sb.toString();
	}
}
