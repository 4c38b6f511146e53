/*
 * Handles popupAd's overrides for the owning AdmobAd, as their logs state. a() reports a loaded
 * popup to the activity. a(int) reports the failure and schedules a reload. c() ends a display: it
 * clears the shown flag, hides the overlay and schedules a reload. b() and d() only log.
 */
package com.n2.ads;

import com.n2.log.Logger;
import com.n2.popup.PopupOverlay;

class PopupListener
  extends com.google.android.gms.ads.a_2
{
  final AdmobAd owner;
  
  PopupListener(AdmobAd owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void a()
  {
    super.a();
    Logger.getInstance().log("N2AD", "AdmobS,PopAd Loaded\n");
    AdManager.getInstance().notifyAdFailed(true);
  }
  
  @Override
  public void a(int errorCode)
  {
    super.a(errorCode);
    // scheduleReloadPopup also calls notifyAdFailed(false), so the activity hears this failure
    // twice.
    AdManager.getInstance().notifyAdFailed(false);
    Logger.getInstance().log("N2AD", "AdMobS,PopAd Load failed,errorCode:%d,reason:%s\n", errorCode, this.owner.errorMessage(errorCode));
    this.owner.scheduleReloadPopup();
  }
  
  @Override
  public void b()
  {
    super.b();
    Logger.getInstance().log("N2AD", "AdMobS,PopAd Opened\n");
  }
  
  @Override
  public void c()
  {
    super.c();
    Logger.getInstance().log("N2AD", "AdMobS,PopAd Closed\n");
    // Removing the flag here is what lets the next showPopup pass its hasNotShownPopup check.
    this.owner.clearPopupShown();
    PopupOverlay.hide();
    this.owner.scheduleReloadPopup();
  }
  
  @Override
  public void d()
  {
    super.d();
    Logger.getInstance().log("N2AD", "AdMobS,PopAd LeftApplication\n");
  }
}
