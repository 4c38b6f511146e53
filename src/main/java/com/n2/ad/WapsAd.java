/*
 * Adapts a Waps banner and popup to AdAdapter, with this object as the single WapsListener for
 * both, so each load callback branches on isPopup: banner results go to bannerLoadDone and popup
 * results go to AdManager.notifyAdFailed. initAd stores the ids and loads the banner, and it
 * creates and loads the popup only for a non-empty popId. showPopup and onPopupClosed wrap a
 * showing popup in the inherited popupShowing flag and the PopupOverlay, and each close starts the
 * next load.
 */
package com.n2.ad;

import android.content.Context;

import com.n2.ads.AdAdapter;
import com.n2.ads.AdManager;
import com.n2.log.Logger;
import com.n2.popup.PopupOverlay;
import com.waps.WapsBanner;
import com.waps.WapsListener;
import com.waps.WapsPopup;

/**
 * Waps adapter: a banner plus one popup ad, shown with the PopupOverlay around it; the popup is
 * loaded again after each close.
 */
public class WapsAd
  extends AdAdapter
  implements WapsListener
{
  private WapsBanner banner = null;
  private WapsPopup popup = null;
  /**
   * Kept exactly as given to initAd, so getBannerId and getPopId return them without asking the
   * SDK objects, even after destroyAd.
   */
  private String bannerId = "";
  private String popId = "";
  
  @Override
  public void initAd(String bannerId, String popId)
  {
    this.bannerId = bannerId;
    this.popId = popId;
    Logger.getInstance().log("N2AD", "WapsAd InitAd,BannerId:%s,popId:%s\n", bannerId, popId);
    Context context = AdManager.getInstance().getContext();
    // The banner is loaded whatever bannerId is; an empty id fails through onAdFailed.
    this.banner = new WapsBanner(context, bannerId, this);
    this.banner.load();
    // the popup ad is only set up when a popup id was given
    this.initialized = popId.length() != 0;
    if (this.initialized)
    {
      // For an empty popId the popup stays null, which showPopup and onPopupClosed both check.
      this.popup = new WapsPopup(context, popId, this);
      this.popup.load();
    }
  }
  
  @Override
  public void onAdLoaded(boolean isPopup)
  {
    Logger.getInstance().log("N2AD", "WapsAd,Loaded,popup:%b\n", isPopup);
    if (isPopup)
    {
      // Popup results bypass bannerLoadDone; true here tells AdManager the popup has loaded.
      AdManager.getInstance().notifyAdFailed(true);
      return;
    }
    bannerLoadDone(this.banner, true);
  }
  
  @Override
  public void onAdFailed(boolean isPopup, int code)
  {
    Logger.getInstance().log("N2AD", "WapsAd,Load failed,popup:%b,code:%d\n", isPopup, code);
    if (isPopup)
    {
      AdManager.getInstance().notifyAdFailed(false);
      return;
    }
    bannerLoadDone(this.banner, false);
  }
  
  @Override
  public void onPopupClosed()
  {
    Logger.getInstance().log("N2AD", "WapsAd,PopAd Closed\n");
    this.popupShowing = false;
    PopupOverlay.hide();
    // a closed popup cannot be shown again, so the activity hears "not loaded" until it reloads
    AdManager.getInstance().notifyAdFailed(false);
    // The popup is null after destroyAd, so a late close does not reload it.
    if (this.popup != null) {
      this.popup.load();
    }
  }
  
  @Override
  public void destroyAd()
  {
    detachView(this.banner);
    this.banner = null;
    // bannerId and popId are left as they were.
    this.popup = null;
  }
  
  @Override
  public String getBannerId()
  {
    return this.bannerId;
  }
  
  @Override
  public String getPopId()
  {
    return this.popId;
  }
  
  @Override
  public void hideBanner()
  {
    removeBanner(this.banner);
    Logger.getInstance().log("N2AD", "WapsAd,HideBanner\n");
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
    // requestBanner returns false when the banner has not loaded, and that case is only logged.
    if (!requestBanner(this.banner, position)) {
      Logger.getInstance().log("N2AD", "WapsAd,ShowBanner,but not loaded\n");
    }
  }
  
  @Override
  public void showPopup()
  {
    // only one popup at a time
    if (this.popupShowing) {
      return;
    }
    // initialized is false exactly when popId was empty, and popup is then null too; isReady keeps
    // a popup that is still loading from being shown.
    if ((this.initialized) && (this.popup != null) && (this.popup.isReady()))
    {
      // The flag is set first, so a repeat call while the popup is up stops at the check above.
      this.popupShowing = true;
      PopupOverlay.show();
      this.popup.show();
      return;
    }
    Logger.getInstance().log("N2AD", "WapsAd,show popAd,but not loaded or not inited\n");
  }
}
