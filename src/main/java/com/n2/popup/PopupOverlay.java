/*
 * Covers the activity's content view with a full-size black view and a non-cancelable spinner
 * dialog, then removes both after a delay. show() builds a new instance, whose constructor adds
 * the view and shows the dialog. It then schedules a DelayedTask whose onCode calls hide(). hide()
 * dismisses the dialog, detaches the view and clears the shared instance.
 */
package com.n2.popup;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.n2.log.Logger;
import com.n2.utility.AppHolder;
import com.n2.utility.DelayedTask;
import com.n2.utility.StringTable;
import com.n2.utility.TaskListener;

public class PopupOverlay implements TaskListener {

    private static PopupOverlay instance = null;
    private ProgressDialog progressDialog = null;
    private View overlayView = null;

    private PopupOverlay() {
        addOverlayView();
        showProgressDialog();
    }

    public static void show() {
        try {
            // A second show() before hide() replaces instance, and hide() then removes only the
            // newest overlay.
            instance = new PopupOverlay();
            // The DelayedTask is built with 0 and 7500 and given this instance; its
            // onCode callback runs hide().
            new DelayedTask(0,7500).schedule(instance);
            Logger.getInstance().log("N2AD","Add PopXView");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hide() {
        try {
            Logger.getInstance().log("N2AD","Remove PopXView");
            // With no instance, hide() only logs.
            if (instance == null) { return; }
            instance.removeViews();
        }catch (Exception ignored) {
        }
        instance = null;
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(AppHolder.getInstance().getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        // The shown text is whatever StringTable returns for the key "Please Waiting...".
        progressDialog.setMessage(StringTable.getInstance().lookup("Please Waiting..."));
        progressDialog.show();
    }


    private void addOverlayView() {
        overlayView = new View(AppHolder.getInstance().getActivity());
        overlayView.setBackgroundColor(Color.BLACK);
        // FILL_PARENT in both directions makes the black view cover the whole content view.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        overlayView.setLayoutParams(params);
        AppHolder.getInstance().getActivity().getContentView().addView(overlayView);
    }

    private void removeViews() {
        // Each removal has its own try, so a failed dismiss still lets the view be detached. Both
        // fields are nulled either way.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = null;
        try {
            if (overlayView != null) {
                AppHolder.getInstance().getActivity().getContentView().removeView(overlayView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        overlayView = null;
    }


    @Override
    public void onCode(int id) {
        hide();
    }

}
