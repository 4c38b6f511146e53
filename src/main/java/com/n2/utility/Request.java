/*
 * Describes one queued request: its owning queue, type, url, name, tag, an ordered list of string
 * parameters, and a done flag that starts false.
 */
package com.n2.utility;

import java.util.ArrayList;
import java.util.List;

public class Request {

	final RequestQueue owner;
	public int type;
	public String url;
	public String name;
	public String tag;
	public List params;
	public boolean done;
	
	public Request(RequestQueue q, int t, String u, String n, String g) {
		owner = q;
		type = t;
		url = u;
		name = n;
		tag = g;
		params = new ArrayList();
	}
	
	public int getParamCount() {
		return params.size();
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to getParamCount() - 1.
	 */
	public String getParam(int index) {
		return (String)params.get(index);
	}
	
	public void addParam(String param) {
		params.add(param);
	}
}
