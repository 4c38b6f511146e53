/*
 * Stand-in for Google Play services' data buffer row type that the plus interfaces extend.
 */
package com.google.android.gms.common.data;

public interface f {
}
