/*
 * Keeps one horizontal, non-cancelable progress dialog with a maximum of 100. setProgress creates
 * and shows the dialog on first use. dismiss closes it, so the next setProgress builds a new one.
 */
package com.n2.upgrade;

import android.app.ProgressDialog;

import com.n2.utility.AppHolder;

public class UpgradeProgressDialog {
	
	private static ProgressDialog dialog = null;
	
	
	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
	
	public static void setProgress(int progress) {
		show();
		if (dialog != null) {
			dialog.setProgress(progress);		
		}
	}
	
	private static void show() {
		if (dialog == null) {
			dialog = new ProgressDialog(AppHolder.getInstance().getActivity());
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMax(100);
			dialog.show();
		}
	}

}
