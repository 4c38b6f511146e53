/*
 * Wraps an AdBud banner view and interstitial behind the AdAdapter calls that AdManager makes.
 * initAd must run first: it builds both objects, gives each its own listener and requests them,
 * and until then showPopup returns early. Banner outcomes go to the inherited bannerLoadDone,
 * while interstitial outcomes go to AdManager.notifyAdFailed, with true on load and false on
 * failure or close. The inherited popupShowing flag is set by showPopup and cleared by the dismiss
 * callback, which also hides the PopupOverlay and requests the next interstitial.
 */
package com.n2.ad;

import android.content.Context;

import com.adbud.AdBudInterstitial;
import com.adbud.AdBudListener;
import com.adbud.AdBudView;
import com.n2.ads.AdAdapter;
import com.n2.ads.AdManager;
import com.n2.log.Logger;
import com.n2.popup.PopupOverlay;

/**
 * AdBud adapter: a banner view and an interstitial, each with its own listener; the interstitial
 * is shown with the PopupOverlay around it and requested again after it is dismissed.
 */
public class AdBud
  extends AdAdapter
{
  private AdBudView banner = null;
  private AdBudInterstitial interstitial = null;
  
  /**
   * Built together with the adapter, so each callback reads the banner field as it is when the
   * callback arrives; after destroyAd that field is null.
   */
  private final AdBudListener bannerListener = new AdBudListener()
  {
    public void onReceived()
    {
      Logger.getInstance().log("N2AD", "AdBud,Banner Loaded\n");
      bannerLoadDone(banner, true);
    }
    
    public void onFailed(int code)
    {
      Logger.getInstance().log("N2AD", "AdBud,Banner Load failed,code:%d\n", code);
      bannerLoadDone(banner, false);
    }
    
    // Banners are not dismissed through this listener, so the callback does nothing.
    public void onDismissed() {}
  };
  
  private final AdBudListener popupListener = new AdBudListener()
  {
    public void onReceived()
    {
      Logger.getInstance().log("N2AD", "AdBud,PopAd Loaded\n");
      AdManager.getInstance().notifyAdFailed(true);
    }
    
    public void onFailed(int code)
    {
      Logger.getInstance().log("N2AD", "AdBud,PopAd Load failed,code:%d\n", code);
      AdManager.getInstance().notifyAdFailed(false);
    }
    
    public void onDismissed()
    {
      Logger.getInstance().log("N2AD", "AdBud,PopAd Closed\n");
      // Cleared only here, so the guard in showPopup blocks a second show while the interstitial
      // is on screen.
      popupShowing = false;
      PopupOverlay.hide();
      AdManager.getInstance().notifyAdFailed(false);
      // destroyAd nulls the interstitial, so a close that arrives after it requests nothing.
      if (interstitial != null) {
        interstitial.request();
      }
    }
  };
  
  @Override
  public void initAd(String bannerId, String popId)
  {
    Logger.getInstance().log("N2AD", "AdBud InitAd,BannerId:%s,popId:%s\n", bannerId, popId);
    Context context = AdManager.getInstance().getContext();
    this.banner = new AdBudView(context);
    this.banner.setListener(this.bannerListener);
    // Requested even when bannerId is empty; an empty id then comes back through onFailed as a
    // banner failure.
    this.banner.request(bannerId);
    // Created even for an empty popId, so getPopId can read its slot id; a null popId throws
    // NullPointerException at the length check below.
    this.interstitial = new AdBudInterstitial(context, popId);
    this.interstitial.setListener(this.popupListener);
    // the interstitial is only requested when a popup id was given
    this.initialized = popId.length() != 0;
    if (this.initialized) {
      this.interstitial.request();
    }
  }
  
  @Override
  public void destroyAd()
  {
    // The view is detached before the field is cleared, because detachView needs the reference.
    detachView(this.banner);
    this.banner = null;
    this.interstitial = null;
  }
  
  @Override
  public String getBannerId()
  {
    return this.banner == null ? "" : this.banner.getSlotId();
  }
  
  @Override
  public String getPopId()
  {
    return this.interstitial == null ? "" : this.interstitial.getSlotId();
  }
  
  @Override
  public void hideBanner()
  {
    // Only removes the view; the banner object stays, so showBanner can place it again at another
    // position.
    removeBanner(this.banner);
  }
  
  @Override
  public void pauseAd()
  {
    this.paused = true;
  }
  
  @Override
  public void resumeAd()
  {
    this.paused = false;
  }
  
  @Override
  public void showBanner(int position)
  {
    requestBanner(this.banner, position);
  }
  
  @Override
  public void showPopup()
  {
    // Returns without effect while a popup is up, before initAd, after destroyAd, or while the
    // interstitial is not ready.
    if ((this.popupShowing) || (this.interstitial == null) || (!this.interstitial.isReady())) {
      return;
    }
    // Set before show, so a second showPopup during the show stops at the guard above.
    this.popupShowing = true;
    PopupOverlay.show();
    this.interstitial.show();
  }
}
