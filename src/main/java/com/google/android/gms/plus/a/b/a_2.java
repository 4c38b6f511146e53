/*
 * Declares an interface extending com.google.android.gms.common.data.f whose methods are all
 * abstract accessors returning boolean, String, int, List, or the types h, i, c and b. It holds no
 * state and imposes no call order. Implementations supply every value.
 */
package com.google.android.gms.plus.a.b;

import java.util.List;

public interface a_2
  extends com.google.android.gms.common.data.f
{
  public abstract boolean A();
  
  public abstract String B();
  
  public abstract boolean C();
  
  public abstract h D();
  
  public abstract boolean F();
  
  public abstract boolean G();
  
  public abstract boolean H();
  
  public abstract String I();
  
  public abstract boolean J();
  
  public abstract i K();
  
  public abstract boolean M();
  
  public abstract String N();
  
  public abstract boolean O();
  
  public abstract int P();
  
  public abstract boolean Q();
  
  /**
   * R, U and af return raw List types, so this interface fixes no element type; callers must cast
   * each element they read.
   */
  public abstract List R();
  
  public abstract boolean T();
  
  public abstract List U();
  
  public abstract boolean W();
  
  public abstract int X();
  
  public abstract boolean Y();
  
  public abstract int Z();
  
  public abstract boolean aa();
  
  public abstract String ab();
  
  public abstract boolean ac();
  
  public abstract String ad();
  
  public abstract boolean ae();
  
  public abstract List af();
  
  public abstract boolean ah();
  
  public abstract boolean ai();
  
  public abstract boolean aj();
  
  public abstract String f();
  
  public abstract boolean g();
  
  public abstract boolean l();
  
  public abstract String m();
  
  public abstract boolean n();
  
  public abstract String o();
  
  public abstract boolean p();
  
  public abstract int q();
  
  public abstract boolean r();
  
  public abstract c s();
  
  public abstract b t_();
  
  public abstract boolean u();
  
  public abstract String v();
  
  public abstract boolean w();
  
  public abstract String x();
  
  public abstract boolean y();
  
  public abstract int z();
}
