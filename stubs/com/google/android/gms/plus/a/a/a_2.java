/*
 * Stand-in for the Google Play services plus row type that c names.
 */
package com.google.android.gms.plus.a.a;

public interface a_2 {
}
