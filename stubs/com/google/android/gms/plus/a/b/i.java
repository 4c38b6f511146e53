/*
 * Stand-in for a Google Play services plus row type that a_2 names.
 */
package com.google.android.gms.plus.a.b;

public interface i {
}
