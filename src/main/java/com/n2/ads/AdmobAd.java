/*
 * Backs AdAdapter with AdView for banners and with an f instance held in popupAd for popups, and
 * keeps all of their state in the inherited flags. initAd maps the status from i.a, starts the
 * banner load and, when allowed, creates and loads popupAd; BannerListener and PopupListener
 * update this object as results arrive. A popup runs through showPopup, then a 1500 ms
 * DelayedTask, then onCode. PopupListener clears the persisted shown flag and schedules a
 * five-minute reload through the same onCode path.
 */
package com.n2.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.f;
import com.google.android.gms.common.i;
import com.n2.log.Logger;
import com.n2.popup.PopupOverlay;
import com.n2.utility.AppHolder;
import com.n2.utility.DelayedTask;
import com.n2.utility.TaskListener;

public class AdmobAd
  extends AdAdapter
  implements TaskListener
{
  // timer ids handed to DelayedTask
  private static final int RELOAD_POPUP_TIMER = 1;
  /**
   * Timer id for the delayed popup display; onCode tells it apart from RELOAD_POPUP_TIMER.
   */
  private static final int SHOW_POPUP_TIMER = 2;
  /**
   * Key in the "admob_pop" preferences: markPopupShown sets it to 1 and clearPopupShown removes
   * it, and a missing key reads as 0.
   */
  private static final String POP_SHOWED_KEY = "pop_showed";
  AdView adView = null;
  /**
   * Starts true, so showPopup does nothing until initAd sees status 0 or 2.
   */
  private boolean playServicesUnavailable = true;
  private f popupAd = null;
  /**
   * Kept so getPopId can answer before popupAd exists.
   */
  private String popupId = "";
  
  private boolean hasNotShownPopup()
  {
    // The flag is persisted, so if the app ends between a show and the close callback, it stays 1
    // and later showPopup calls are refused.
    return AppHolder.getInstance().getActivity().getSharedPreferences("admob_pop", Context.MODE_PRIVATE).getInt(POP_SHOWED_KEY, 0) == 0;
  }
  
  private void loadPopup()
  {
    // initialized becomes true only after usable services and a non-empty popId, so reload timers
    // that fire earlier do nothing.
    if ((!this.initialized) || (this.popupAd == null)) {
      return;
    }
    try
    {
      com.google.android.gms.ads.d builder = new com.google.android.gms.ads.d();
      builder.b("0D0086D1720C78318F13A64AB95ADF15");
      this.popupAd.a(builder.a());
      Logger.getInstance().log("N2AD", "Load PopAd");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  private void markPopupShown()
  {
    SharedPreferences.Editor editor = AppHolder.getInstance().getActivity().getSharedPreferences("admob_pop", Context.MODE_PRIVATE).edit();
    editor.putInt(POP_SHOWED_KEY, 1);
    // commit writes synchronously, so the flag is stored before the popup is shown.
    editor.commit();
  }
  
  private void scheduleShowPopup()
  {
    Logger.getInstance().log("N2AD", "AdmobS Delay Show PopAd");
    // Shows after 1500 ms, handled by onCode.
    new DelayedTask(SHOW_POPUP_TIMER, 1500).schedule(this);
  }
  
  final void clearPopupShown()
  {
    SharedPreferences.Editor editor = AppHolder.getInstance().getActivity().getSharedPreferences("admob_pop", Context.MODE_PRIVATE).edit();
    editor.remove(POP_SHOWED_KEY);
    editor.commit();
  }
  
  final String errorMessage(int errorCode)
  {
    // Codes 0 to 3 have messages; anything else gives "unknown error". For example, 3 gives "No
    // fill", which the listeners include in their failure logs.
    String message = "unknown error";
    switch (errorCode)
    {
    case 0: 
      message = "Internal error";
      break;
    case 1: 
      message = "Invalid request";
      break;
    case 2: 
      message = "Network Error";
      break;
    case 3: 
      message = "No fill";
      break;
    default: 
      break;
    }
    return message;
  }
  
  @Override
  public void destroyAd()
  {
    try
    {
      if (this.adView != null) {
        detachView(this.adView);
        this.adView.a();
      }
    }
    catch (Exception e) {}
  }
  
  @Override
  public String getBannerId()
  {
    // Requires initAd to have run; with adView still null this throws NullPointerException.
    return this.adView.getAdUnitId();
  }
  
  @Override
  public String getPopId()
  {
    // Before popupAd is created, this returns the id that was passed to initAd.
    if (this.popupAd == null) {
      return this.popupId;
    }
    return this.popupAd.b();
  }
  
  @Override
  public void onCode(int id)
  {
    try
    {
      // Timer ids other than the two constants fall through and are ignored.
      if (id == RELOAD_POPUP_TIMER)
      {
        loadPopup();
        return;
      }
      if (id == SHOW_POPUP_TIMER)
      {
        Logger.getInstance().log("N2AD", "AdmobS Show PopAd");
        // The flag is set before popupAd.e(), so it stays 1 even if that call throws. Only
        // PopupListener.c clears it.
        markPopupShown();
        this.popupAd.e();
        return;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void hideBanner()
  {
    try
    {
      this.bannerRequested = false;
      this.bannerAttached = false;
      detachView(this.adView);
      Logger.getInstance().log("N2AD", "AdmobS,HideBanner\n");
    }
    catch (Exception e)
    {
      Logger.getInstance().log("N2AD", e);
    }
  }
  
  @Override
  public void initAd(String bannerId, String popId)
  {
    this.popupId = popId;
    Logger.getInstance().log("N2AD", "AdmobS InitAd,BannerId:%s,popId:%s\n", bannerId, popId);
    Context context = AdManager.getInstance().getContext();
    Logger.getInstance().log("N2AD", "AdmobS InitAd2,BannerId:%s,popId:%s\n", bannerId, popId);
    int status = i.a(context);
    Logger.getInstance().log("N2AD", "AdMobS,Check GoogleService available:%d\n", status);
    // Status 0 and status 2 both clear playServicesUnavailable. Statuses 1, 3, 9 and any other
    // value leave it true, and only the log message differs.
    if (status == 0)
    {
      Logger.getInstance().log("N2AD", "Google Play Service is OK\n");
      this.playServicesUnavailable = false;
    }
    else
    {
      switch (status)
      {
      case 1: 
        Logger.getInstance().log("N2AD", "Google Play Service missing\n");
        break;
      case 2: 
        Logger.getInstance().log("N2AD", "Google Play Service need update\n");
        this.playServicesUnavailable = false;
        break;
      case 3: 
        Logger.getInstance().log("N2AD", "Google Play Service Disable\n");
        break;
      case 9: 
        Logger.getInstance().log("N2AD", "Google Play Service invalid\n");
        break;
      default: 
        Logger.getInstance().log("N2AD", "Google Play Service unknow error:%d\n", status);
        break;
      }
    }
    try
    {
      // The banner is created and its load starts whatever the status was; the result arrives
      // through BannerListener.
      this.adView = new AdView(context);
      this.adView.setAdUnitId(bannerId);
      this.adView.setAdSize(com.google.android.gms.ads.e.c);
      this.adView.setAdListener(new BannerListener(this));
      com.google.android.gms.ads.d builder = new com.google.android.gms.ads.d();
      builder.b("0D0086D1720C78318F13A64AB95ADF15");
      this.adView.a(builder.a());
      Logger.getInstance().log("N2AD", "AdmobS Start Load Banner\n");
    }
    catch (Exception e)
    {
      Logger.getInstance().log("N2AD", e);
    }
    if (!this.playServicesUnavailable)
    {
      try
      {
        // the popup ad is only set up when a popup id was given
        this.initialized = popId.length() != 0;
        if (this.initialized)
        {
          this.popupAd = new f(context);
          this.popupAd.a(popId);
          this.popupAd.a(new PopupListener(this));
          loadPopup();
        }
      }
      catch (Exception e) {}
    }
  }
  
  @Override
  public void pauseAd()
  {
    if (this.adView == null) {
      return;
    }
    this.adView.b();
  }
  
  @Override
  public void resumeAd()
  {
    if (this.adView == null) {
      return;
    }
    this.adView.c();
  }
  
  final void scheduleReloadPopup()
  {
    // The activity is told the popup is not loaded before the retry is queued.
    AdManager.getInstance().notifyAdFailed(false);
    Logger.getInstance().log("N2AD", "AdmobS SetTimer to reload popup ad\n");
    // Retries after 300000 ms, i.e. five minutes, through onCode.
    new DelayedTask(RELOAD_POPUP_TIMER, 300000).schedule(this);
  }
  
  @Override
  public void showBanner(int position)
  {
    try
    {
      // If the banner is not loaded yet, bannerRequested stays true, so BannerListener.a attaches
      // it when the load succeeds.
      this.position = position;
      this.bannerRequested = true;
      if (this.bannerLoaded)
      {
        this.bannerAttached = true;
        attachView(this.adView);
        Logger.getInstance().log("N2AD", "AdMobS ShowBanner\n");
        return;
      }
      Logger.getInstance().log("N2AD", "AdmobS,ShowBanner,but not loaded\n");
    }
    catch (Exception e)
    {
      Logger.getInstance().log("N2AD", e);
    }
  }
  
  @Override
  public void showPopup()
  {
    // The checks run in order: services available, then no unfinished earlier show, then
    // initialized with popupAd.d() true.
    if (this.playServicesUnavailable) {
      return;
    }
    if (!hasNotShownPopup()) {
      Logger.getInstance().log("N2AD", "AdmobS,last show not clear,perhaps can't show pop ad");
      return;
    }
    try
    {
      if ((this.initialized) && (this.popupAd != null) && (this.popupAd.d()))
      {
        // The overlay appears at once and the popup 1500 ms later; PopupListener.c hides the
        // overlay when the popup closes.
        PopupOverlay.show();
        scheduleShowPopup();
        return;
      }
      Logger.getInstance().log("N2AD", "AdmobS,show popAd,but not loaded or not inited\n");
    }
    catch (Exception e)
    {
      Logger.getInstance().log("N2AD", e);
    }
  }
}
