/*
 * Keeps one process-wide first-in first-out list of Request objects. enqueue builds a request
 * owned by this queue and appends it, peek returns the head or null, and dequeue removes the head.
 * Only getInstance is synchronized.
 */
package com.n2.utility;

import java.util.LinkedList;

public class RequestQueue {

	private static RequestQueue instance = null;
	private LinkedList<Request> queue;
	
	public static synchronized RequestQueue getInstance() {
	    if (instance == null) {
	    	instance = new RequestQueue();
	        }
	    return instance;
	    }
	
	private RequestQueue() {
		queue = new LinkedList<>();
	}

	public Request enqueue(int type, String url, String name, String tag) {
		Request r = new Request(this, type, url, name, tag);
		
		queue.addLast(r);
		return r;
	}
	
	public Request peek() {
		if (queue.isEmpty()) {
			return null;
		}
		
		return queue.getFirst();
	}
	
	public boolean isEmpty() {
		return queue.isEmpty();
	}
	
	/**
	 * LinkedList.removeFirst throws NoSuchElementException on an empty queue, so check isEmpty or
	 * peek first.
	 */
	public void dequeue() {
		queue.removeFirst();
	}
}
