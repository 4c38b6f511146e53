/*
 * Handles the banner AdView's a() and a(int) overrides as load success and failure, as their logs
 * state. It applies the same state changes as AdAdapter.bannerLoadDone, written inline on the
 * owning AdmobAd. Success marks the banner loaded, tells the activity and attaches it if
 * requested; failure clears the loaded flag and detaches a visible banner.
 */
package com.n2.ads;

import com.n2.log.Logger;

class BannerListener
  extends com.google.android.gms.ads.a_2
{
  final AdmobAd owner;
  
  BannerListener(AdmobAd owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void a()
  {
    super.a();
    Logger.getInstance().log("N2AD", "AdmobS,Banner Loaded\n");
    this.owner.bannerLoaded = true;
    AdManager.getInstance().notifyAdLoaded(true);
    if (this.owner.bannerRequested)
    {
      this.owner.bannerAttached = true;
      this.owner.attachView(this.owner.adView);
    }
  }
  
  @Override
  public void a(int errorCode)
  {
    super.a(errorCode);
    Logger.getInstance().log("N2AD", "AdMobS,Banner Load failed,errorCode:%d,errorReason:%s\n", errorCode, this.owner.errorMessage(errorCode));
    this.owner.bannerLoaded = false;
    AdManager.getInstance().notifyAdLoaded(false);
    // The request flag is left alone, so a later successful load reattaches the banner.
    if (this.owner.bannerAttached)
    {
      this.owner.bannerAttached = false;
      this.owner.detachView(this.owner.adView);
    }
  }
}
