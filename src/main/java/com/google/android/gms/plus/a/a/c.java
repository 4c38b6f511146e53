/*
 * Declares an interface extending f with three String methods, five boolean methods and two
 * methods returning a_2; it holds no state.
 */
package com.google.android.gms.plus.a.a;

import com.google.android.gms.common.data.f;

public abstract interface c
  extends f
{
  public abstract String f();
  
  public abstract boolean g();
  
  public abstract boolean l();
  
  public abstract String m();
  
  public abstract boolean n();
  
  public abstract a_2 o();
  
  public abstract boolean q();
  
  public abstract String r();
  
  public abstract boolean s();
  
  public abstract a_2 s_();
}
