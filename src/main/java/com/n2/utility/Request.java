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
	public List<String> params;
	public boolean done;
	
	public Request(RequestQueue owner, int type, String url, String name, String tag) {
		this.owner = owner;
		this.type = type;
		this.url = url;
		this.name = name;
		this.tag = tag;
		params = new ArrayList<>();
	}
	
	public int getParamCount() {
		return params.size();
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to getParamCount() - 1.
	 */
	public String getParam(int index) {
		return params.get(index);
	}
	
	public void addParam(String param) {
		params.add(param);
	}
}
