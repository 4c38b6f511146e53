/*
 * Checks that PopupOverlay.show adds one view to the content view and shows a progress dialog
 * whose message comes from StringTable, and that hide, or the overlay's own timeout, removes both.
 */
package com.n2.popup;

import static org.junit.Assert.*;

import android.app.ProgressDialog;

import com.n2.ActivityTestBase;
import com.n2.utility.StringTable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

public class PopupOverlayTest extends ActivityTestBase {

	@Test
	public void showAndHide() {
		// The translation is in place before show, so the dialog's message is looked up through
		// StringTable.
		StringTable.getInstance().put("Please Waiting...", "Bitte warten");
		PopupOverlay.show();
		assertEquals(1, activity.getContentView().getChildCount());
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Bitte warten", ((ShadowProgressDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getMessage());
		PopupOverlay.hide();
		assertEquals(0, activity.getContentView().getChildCount());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void removesItselfAfterItsDelay() throws Exception {
		PopupOverlay.show();
		// Sleeps past the overlay's own delay, so its removal is due when the looper is idled.
		Thread.sleep(8500);
		idle();
		assertEquals(0, activity.getContentView().getChildCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
