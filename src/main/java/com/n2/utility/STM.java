/*
 * Holds a message id and named entries, and converts them to and from the text form
 * {"MessageId":N,"datas":{...}}. parse checks the prefix and reads the id, then hands the rest to
 * parseDatas. parseDatas reads each key and value with readQuoted and stores the values through
 * putString, and the elements of an array value together through putStrings. toString writes the
 * same outer form. Every lookup goes through findEntry, which remembers its last hit in lastEntry,
 * so repeated reads of one name skip the list scan.
 */
package com.n2.utility;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class STM {

	public int messageId;
	private List<DataEntry> entries;
	/**
	 * Cache of the last findEntry hit; it stays valid because entries are only ever added and
	 * never removed.
	 */
	private DataEntry lastEntry;
	
	
	public STM() {
		messageId = 0;
		entries = new ArrayList<>();
		lastEntry = null;
	}

	public STM(int id) {
		messageId = id;
		entries = new ArrayList<>();
		lastEntry = null;
	}
	
	/**
	 * Scans the entries in insertion order and returns the first match. It returns null when the
	 * name is absent, so the put methods then append a new entry.
	 */
	private DataEntry findEntry(String name) {
		if (lastEntry != null && lastEntry.matches(name)) {
			return lastEntry;
		}
		
		for (int i = 0; i < entries.size(); i++) {
			DataEntry entry = entries.get(i);
			if (entry.matches(name)) {
				lastEntry = entry;
				return lastEntry;
			}
		}
		
		return null;
	}
	
	// Reads a quoted string starting at start into out; returns the index after the closing quote, or -1.
	int readQuoted(String s, int start, StringBuffer out) {
		int pos;
		
		if (s.charAt(start) != '"') {
			return -1;
		}
		
		pos = start + 1;
		// escaped means the previous character was an unpaired backslash. A backslash escapes only a
		// quote or another backslash; any other character after it fails with -1. Example: for
		// "a\"b": at 0, out gets a"b and the result is 6, the index of the colon.
		boolean escaped = false;
		while (true) {
			char c = s.charAt(pos);
			if (c == 0) {
				return -1;
			}
			
			if (c == '"') {
				if (!escaped) {
					return pos + 1;
				}
				
				out.append(c);
				escaped = false;
				pos++;
				continue;
			}
			
			if (c == '\\') {
				if (escaped) {
					out.append(c);
					escaped = false;
				} else {
					escaped = true;
				}
				pos++;
				continue;
			}

			if (escaped) {
				return -1;
			}

			out.append(c);
			pos++;
		}
	}
	
	public void putInt(String name, int data) {
		DataEntry e = findEntry(name);
		
		if (e != null) {
			e.setInt(data);
		} else {
			e = new DataEntry(name);
			e.setInt(data);
			entries.add(e);
		}
	}

	public void putString(String name, String data) {
		DataEntry e = findEntry(name);
		
		if (e != null) {
			e.setString(data);
		} else {
			e = new DataEntry(name);
			e.setString(data);
			entries.add(e);
		}
	}
	
	private void putStrings(String name, List<String> data) {
		DataEntry e = findEntry(name);
		
		if (e == null) {
			e = new DataEntry(name);
			entries.add(e);
		}
		e.setStrings(data);
	}
	
	public boolean parse(String s) {
		// The readers below stop at a zero char, so the text gets one at its end.
		s = s + '\0';
		
		String prefix = "{\"MessageId\":";
		// Example: {"MessageId":7,"datas":{"k":"v"}} sets messageId to 7 and passes "k":"v"}} to
		// parseDatas.
		if (s.startsWith(prefix)) {
			int pos = prefix.length();
			
			StringBuffer sb = new StringBuffer();
			
			while (true) {
				char c = s.charAt(pos);
				if (c == 0) {
					return false;
				}
				
				if (c == ',') {
					break;
				}
				
				sb.append(c);
				pos++;
			}
			
			// An empty id passes isDigitsOnly but parseInt throws, and a sign or an id above
			// Integer.MAX_VALUE also fails, so all of these return false. messageId is set before
			// datas is checked, so it stays set even when the rest fails.
			if (TextUtils.isDigitsOnly(sb)) {
				try {
					messageId = Integer.parseInt(sb.toString());
				} catch (Exception e) {
					e.printStackTrace();
					
					return false;
				}
				// pos is at the comma, so the remainder starts right after it, and no space is
				// allowed before "datas".
				s = s.substring(pos + 1);
				String datasPrefix = "\"datas\":{";
				if (s.startsWith(datasPrefix))
					return parseDatas(s.substring(datasPrefix.length()));
			}
		}
		
		return false;
	}
	
	/**
	 * Walks the key:value pairs and returns true only when it reaches the closing brace. Entries
	 * stored before a failure stay in the message.
	 */
	boolean parseDatas(String s) {
		boolean closed = false;
		
		int pos;
		
		pos = 0;
		while (true) {
			char c = s.charAt(pos);
			if (c == 0) {
				break;
			}

			if (c == '}') {
				closed = true;
				break;
			}
			
			StringBuffer key = new StringBuffer();
			pos = readQuoted(s, pos, key);
			if (pos < 0 || s.charAt(pos) != ':') {
				break;
			}
			
			pos++;
			c = s.charAt(pos);
			// A value must be a quoted string or an array of quoted strings; numbers, nested
			// objects or spaces end parsing with false.
			if (c == '"') {
				StringBuffer value = new StringBuffer();
				pos = readQuoted(s, pos, value);
				if (pos < 0) {
					break;
				}
				
				putString(key.toString(), value.toString());
			} else if (c == '[') {
				pos++;
				List<String> items = new ArrayList<>();
				do {
					c = s.charAt(pos);
					if (c == 0)
						return false;
					
					if (c == ']') {
						pos++;
						break;
					}

					StringBuffer value = new StringBuffer();
					pos = readQuoted(s, pos, value);
					if (pos < 0) {
						return false;
					}

					items.add(value.toString());
					c = s.charAt(pos);
					if (c == ',') {
						pos++;
						continue;
					}
					
					if (c == ']') {
						pos++;
						break;
					}
					
					return false;
				} while (true);
				putStrings(key.toString(), items);
					
			} else {
				break;
			}

			// After a value, only a comma continues the loop, and only a closing brace counts as
			// success.
			c = s.charAt(pos);
			
			if (c == ',') {
				pos++;
			} else {
				
				if (c == '}')
					closed = true;
				break;
				
			}
		}
		
		return closed;
		
	}
	
	/**
	 * Counts every entry in the message; the name is not used.
	 */
	public int size(String name) {
		return entries.size();
	}
	
	public boolean getBoolean(String name) {
		DataEntry e = findEntry(name);
		
		return e != null && e.getBoolean();
	}
	
	public String getString(String name) {
		DataEntry e = findEntry(name);
		
		if (e != null) {
			return e.getString();
		}
		
		return null;
	}
	
	/**
	 * An absent name gives 0, the same as a stored zero, so use contains to tell the two apart.
	 */
	public int getInt(String name) {
		DataEntry e = findEntry(name);
		
		if (e != null) {
			return e.getInt();
		}
		
		return 0;
	}
	
	public boolean contains(String name) {
		DataEntry e = findEntry(name);
		
		return e != null;
	}
	
	/**
	 * Writes the outer form that parse reads, with the entries in insertion order.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("{\"MessageId\":");
		sb.append(messageId);
		sb.append(",\"datas\":{");
		for (int i = 0; i < entries.size(); i++) {
			DataEntry e = entries.get(i);
			if (i != 0) {
				sb.append(",");
			}
			
			sb.append(e.toString());
		}
		
		sb.append("}}");
		
		return sb.toString();
	}
	
}
