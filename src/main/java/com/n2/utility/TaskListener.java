/*
 * Receives the code that a DelayedTask posts once its delay has passed.
 */
package com.n2.utility;

public interface TaskListener {

	void onCode(int code);
}
