package com.n2.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.n2.log.Logger;

/**
 * Base for one ad network; subclasses keep the state flags below in step with the load and show
 * calls.
 */
public abstract class AdAdapter
{
  public static final String LOG_TAG = "N2AD";
  public static final int POSITION_BOTTOM = 1;
  public static final int POSITION_TOP = 0;
  protected boolean bannerAttached = false;
  protected boolean bannerLoaded = false;
  protected boolean bannerRequested = false;
  protected boolean initialized = false;
  protected boolean paused = false;
  protected boolean popupShowing = false;
  /**
   * Either POSITION_TOP or POSITION_BOTTOM; any other value is treated as top.
   */
  protected int position = 0;
  
  protected void attachView(View view)
  {
    ViewGroup group = AdManager.getInstance().getViewGroup();
    try
    {
      // Removing first keeps addView from throwing when the view already has a parent.
      if (view.getParent() != null) {
        group.removeView(view);
      }
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      if (this.position == POSITION_BOTTOM) {
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
      } else {
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
      }
      // Throws if no view group was set, since the container is only weakly held; the catch logs
      // it.
      group.addView(view, params);
    }
    catch (Exception e)
    {
      Logger.getInstance().log("N2AD", e);
    }
  }
  
  protected void detachView(View view)
  {
    // Null means no banner was ever created, so there is nothing to remove.
    if (view == null) {
      return;
    }
    ViewGroup group = AdManager.getInstance().getViewGroup();
    try
    {
      group.removeView(view);
    }
    catch (Exception e)
    {
      Logger.getInstance().log("N2AD", e);
    }
  }
  
  /**
   * A banner's load outcome: the activity hears it, a requested banner is attached once loaded,
   * and a banner on screen is detached when a load fails (the request is kept).
   */
  protected void bannerLoadDone(View banner, boolean loaded)
  {
    this.bannerLoaded = loaded;
    AdManager.getInstance().notifyAdLoaded(loaded);
    if (loaded && this.bannerRequested)
    {
      this.bannerAttached = true;
      attachView(banner);
    }
    else if (!loaded && this.bannerAttached)
    {
      this.bannerAttached = false;
      detachView(banner);
    }
  }
  
  /**
   * Asks for the banner at position; it is attached now if loaded, otherwise when it loads.
   * Returns whether it was attached.
   */
  protected boolean requestBanner(View banner, int position)
  {
    this.position = position;
    this.bannerRequested = true;
    if (this.bannerLoaded)
    {
      this.bannerAttached = true;
      attachView(banner);
    }
    return this.bannerAttached;
  }
  
  protected void removeBanner(View banner)
  {
    this.bannerRequested = false;
    this.bannerAttached = false;
    detachView(banner);
  }
  
  public abstract void destroyAd();
  
  public abstract String getBannerId();
  
  public abstract String getPopId();
  
  public abstract void hideBanner();
  
  public abstract void initAd(String bannerId, String popId);
  
  public abstract void pauseAd();
  
  public abstract void resumeAd();
  
  public abstract void showBanner(int position);
  
  public abstract void showPopup();
}
