/*
 * One named entry of an STM message. The value is kept as text, so an int is stored in decimal;
 * toString writes "name":"value" with quotes and backslashes escaped, the form STM.readQuoted
 * reads back.
 */
package com.n2.utility;

public class DataEntry {

	private String name;
	private String value = "";

	public DataEntry(String name) {
		this.name = name;
	}

	public boolean matches(String name) {
		return this.name.equals(name);
	}

	public void setInt(int data) {
		value = Integer.toString(data);
	}

	public void setString(String data) {
		value = data != null ? data : "";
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
		appendQuoted(value, sb);
		return sb.toString();
	}
}
