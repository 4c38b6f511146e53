/*
 * Stand-in for Google Play services' connection callbacks: connected (a(Bundle)), suspended (a(int)).
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface r {
	void a(Bundle hint);

	void a(int cause);
}
