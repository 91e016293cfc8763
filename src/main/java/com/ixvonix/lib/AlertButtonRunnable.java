package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.app.AlertController;

// Runnable that passes the controller's view and the two given views to a static AlertController helper.
public class AlertButtonRunnable implements Runnable {
    public final AlertController controller;
    public final View view;
    public final View secondaryView;

    public AlertButtonRunnable(AlertController controller, View view, View view2) {
        this.controller = controller;
        this.view = view;
        this.secondaryView = view2;
    }

    @Override
    public void run() {
        // The controller's field is read when run() executes, not when the runnable is built.
        AlertController.c(controller.g, view, secondaryView);
    }

}
