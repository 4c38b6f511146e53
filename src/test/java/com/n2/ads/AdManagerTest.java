/*
 * Runs each ad network through AdManager on a fresh activity and checks where the banner view sits
 * in the content view, the black PopupOverlay around a popup, and the callback strings. Each
 * callback reads "adLoaded:" followed by two flags: the first marks a banner and the second
 * whether the ad loaded, as the empty-id test shows for a failed banner. Each test releases the
 * ads or sets up a new network, so no adapter is left over for the next step.
 */
package com.n2.ads;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.n2.ActivityTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdManagerTest extends ActivityTestBase {

	private final AdManager ads = AdManager.getInstance();

	private View child(int i) {
		return activity.getContentView().getChildAt(i);
	}

	/**
	 * The overlay is recognised as any content child whose background is a black ColorDrawable.
	 */
	private boolean overlayShown() {
		for (int i = 0; i < activity.getContentView().getChildCount(); i++) {
			if (child(i).getBackground() instanceof ColorDrawable
					&& ((ColorDrawable) child(i).getBackground()).getColor() == Color.BLACK) {
				return true;
			}
		}
		return false;
	}

	/** Banner at both edges and a popup with the overlay around it, through AdManager. */
	private void bannerAndPopup(String network, long popupDelayMs) throws Exception {
		// The ids carry the network name, so a failing assertion shows which network it was.
		ads.initAd(network, "banner-" + network, "pop-" + network);
		assertEquals("banner-" + network, ads.getBannerId());
		assertEquals("pop-" + network, ads.getPopId());
		ads.showBannerAd(AdAdapter.POSITION_BOTTOM);
		idle();
		assertTrue(calls().contains("adLoaded:true,true"));
		assertTrue(calls().contains("adLoaded:false,true"));
		View banner = child(0);
		// getRule gives -1, which is RelativeLayout.TRUE, for a rule that is set.
		assertEquals(-1, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		ads.hideBannerAd();
		// Hiding removes the view, so showing at the top must add it again.
		assertEquals(0, activity.getContentView().getChildCount());
		ads.showBannerAd(AdAdapter.POSITION_TOP);
		assertEquals(-1, ((RelativeLayout.LayoutParams) child(0).getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP));

		ads.showPopupAd();
		assertTrue(overlayShown());
		// The AdmobS and AdmobA popups appear after a delay, so those tests wait 2500 ms before
		// idling; WapsAd and AdBud pass 0.
		Thread.sleep(popupDelayMs);
		idle();
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ad.isShowing());
		// Dismissing runs the adapter's close path: the overlay goes, and "adLoaded:false,false"
		// reports the popup as not loaded.
		ad.dismiss();
		idle();
		assertFalse(overlayShown());
		assertTrue(calls().contains("adLoaded:false,false"));

		// Only checks that a pause and resume cycle does not throw before the ads are released.
		controller.pause().resume();
		ads.releaseAd();
		assertEquals("", ads.getBannerId());
	}

	@Test
	public void admobS() throws Exception {
		bannerAndPopup("AdmobS", 2500);
	}

	@Test
	public void admobA() throws Exception {
		bannerAndPopup("AdmobA", 2500);
	}

	@Test
	public void waps() throws Exception {
		bannerAndPopup("WapsAd", 0);
	}

	@Test
	public void adBud() throws Exception {
		bannerAndPopup("AdBud", 0);
	}

	@Test
	public void unknownNetworkLeavesNoAdapter() {
		ads.initAd("WapsAd", "b", "p");
		// An unknown name leaves no adapter, so the WapsAd adapter set up just before is gone and
		// every call below does nothing.
		ads.initAd("Nope", "b", "p");
		ads.showBannerAd(AdAdapter.POSITION_TOP);
		ads.showPopupAd();
		idle();
		assertEquals("", ads.getBannerId());
		assertEquals("", ads.getPopId());
		assertEquals(0, activity.getContentView().getChildCount());
	}

	@Test
	public void emptyAdUnitIdsReachTheFailureNotices() {
		for (String network : new String[] { "AdmobS", "WapsAd", "AdBud" }) {
			ads.initAd(network, "", "");
			ads.showBannerAd(AdAdapter.POSITION_TOP);
			// calls() keeps growing across the loop, so for each network only its last entry, the
			// banner failure, is checked.
			idle();
			assertEquals(network, "adLoaded:true,false", calls().get(calls().size() - 1));
			ads.releaseAd();
		}
	}

	@Test
	public void popupIsNotShownTwice() throws Exception {
		ads.initAd("AdmobS", "b", "p");
		idle();
		ads.showPopupAd();
		Thread.sleep(2500);
		idle();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		ads.showPopupAd();
		Thread.sleep(2500);
		idle();
		// A second showPopupAd while the first popup is up makes no new dialog.
		assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

		ads.initAd("WapsAd", "b", "p");
		idle();
		ads.showPopupAd();
		// WapsAd shows at once, so no wait is needed here.
		AlertDialog waps = ShadowAlertDialog.getLatestAlertDialog();
		ads.showPopupAd();
		assertSame(waps, ShadowAlertDialog.getLatestAlertDialog());
	}
}
