/*
 * Routes the game's ad calls to a single AdAdapter, chosen by name in initAd, through a lazily
 * created singleton. It also holds weak references to the context and view group, which adapters
 * read back through getInstance. setContext and setViewGroup must run before initAd, because
 * AdmobAd.initAd takes its context from here. Every show, hide, pause and resume call does nothing
 * while no adapter is set. The notify methods cast the stored context to Cocos2dxActivity to
 * report load results.
 */
package com.n2.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.n2.ad.AdBud;
import com.n2.ad.WapsAd;
import com.n2.log.Logger;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdManager
{
  /**
   * Created on the first getInstance call; adapters and listeners reach the shared state through
   * it rather than holding their own references.
   */
  private static AdManager instance = null;
  private AdAdapter adapter = null;
  /**
   * Weak references let the activity and layout be collected, after which getContext and
   * getViewGroup return null.
   */
  private WeakReference<Context> contextRef;
  private WeakReference<ViewGroup> viewGroupRef;
  
  public static synchronized AdManager getInstance()
  {
    if (instance == null) {
      instance = new AdManager();
    }
    return instance;
  }
  
  public String getBannerId()
  {
    if (this.adapter == null) {
      // With no adapter, an empty string is returned instead of an id.
      return "";
    }
    String id = this.adapter.getBannerId();
    Logger.getInstance().log("N2AD", "GetBannerId:%s\n", id);
    return id;
  }
  
  public Context getContext()
  {
    Context context;
    try
    {
      context = this.contextRef == null ? null : this.contextRef.get();
    }
    catch (Exception e)
    {
      Logger.getInstance().log("N2AD", e);
      context = null;
    }
    return context;
  }
  
  public String getPopId()
  {
    if (this.adapter == null) {
      return "";
    }
    String id = this.adapter.getPopId();
    Logger.getInstance().log("N2AD", "GetPopId:%s\n", id);
    return id;
  }
  
  public ViewGroup getViewGroup()
  {
    ViewGroup group;
    try
    {
      group = this.viewGroupRef == null ? null : this.viewGroupRef.get();
    }
    catch (Exception e)
    {
      Logger.getInstance().log("N2AD", e);
      group = null;
    }
    return group;
  }
  
  public void hideBannerAd()
  {
    if (this.adapter == null) {
      return;
    }
    this.adapter.hideBanner();
  }
  
  public void initAd(String className, String bannerId, String popId)
  {
    // Any previous adapter is destroyed first, so at most one adapter is live after this call.
    releaseAd();
    Logger.getInstance().log("N2AD", "InitAd,Class:%s,Banner:%s,popId:%s\n", className, bannerId, popId);
    try
    {
      // "AdmobS" and "AdmobA" both create an AdmobAd. An unrecognised name returns with the
      // adapter still null and skips the final log. If the adapter's initAd throws, the adapter
      // stays set and the OK message is still logged.
      if (className.equals("WapsAd")) {
        this.adapter = new WapsAd();
      } else if (className.equals("AdmobS")) {
        this.adapter = new AdmobAd();
      } else if (className.equals("AdmobA")) {
        this.adapter = new AdmobAd();
      } else {
        if (!className.equals("AdBud")) {
          return;
        }
        this.adapter = new AdBud();
      }
      this.adapter.initAd(bannerId, popId);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Logger.getInstance().log("N2AD", e);
    }
    Logger.getInstance().log("N2AD", "N2AdManager initAD OK\n");
  }
  
  // reports the popup ad's load state to the activity
  public void notifyAdFailed(boolean loaded)
  {
    ((Cocos2dxActivity)getContext()).adLoaded(false, loaded);
  }
  
  // reports the banner's load state to the activity
  public void notifyAdLoaded(boolean loaded)
  {
    ((Cocos2dxActivity)getContext()).adLoaded(true, loaded);
  }
  
  public void pauseAd()
  {
    if (this.adapter == null) {
      return;
    }
    this.adapter.pauseAd();
  }
  
  public void releaseAd()
  {
    if (this.adapter == null) {
      return;
    }
    // destroyAd runs before the field is cleared, so the adapter can detach its views while it is
    // still referenced.
    this.adapter.destroyAd();
    this.adapter = null;
  }
  
  public void resumeAd()
  {
    if (this.adapter == null) {
      return;
    }
    this.adapter.resumeAd();
  }
  
  public void setContext(Context context)
  {
    // Each call replaces the previous reference rather than adding to it.
    this.contextRef = new WeakReference<>(context);
  }
  
  public void setViewGroup(ViewGroup group)
  {
    this.viewGroupRef = new WeakReference<>(group);
  }
  
  public void showBannerAd(int position)
  {
    if (this.adapter == null) {
      return;
    }
    this.adapter.showBanner(position);
  }
  
  public void showPopupAd()
  {
    if (this.adapter == null) {
      return;
    }
    this.adapter.showPopup();
  }
}
