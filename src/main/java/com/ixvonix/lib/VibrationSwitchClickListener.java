/*
 * Toggles vibration for whichever window the constructor was given. The stored flag is read,
 * inverted and written back, then the switch and icon are redrawn from the new value, and the tap
 * is logged under that window's event name. Each constructor sets exactly one of pauseWindow and
 * settingsDialog, leaving the other null.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.free.finddifference.spot.differences.game.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Flips the stored vibration setting (PREF_KEY_SETTINGS_VIBRATION in "misc_prefs", on when never written) and redraws the
 * switch and the icon of the dialog it sits in (the pause window or the settings dialog).
 */
public final class VibrationSwitchClickListener implements View.OnClickListener {
    public final FragmentActivity parentActivity;
    public final PauseWindow pauseWindow;
    public final SettingsDialogFragment settingsDialog;

    public VibrationSwitchClickListener(FragmentActivity activity, PauseWindow pauseWindow) {
        this.parentActivity = activity;
        this.pauseWindow = pauseWindow;
        this.settingsDialog = null;
    }

    public VibrationSwitchClickListener(FragmentActivity activity, SettingsDialogFragment settingsDialog) {
        this.parentActivity = activity;
        this.pauseWindow = null;
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences prefs = this.parentActivity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        // A key that was never written reads as true, so the first tap turns vibration off and
        // stores false.
        boolean enabled = !prefs.getBoolean("PREF_KEY_SETTINGS_VIBRATION", true);
        prefs.edit().putBoolean("PREF_KEY_SETTINGS_VIBRATION", enabled).apply();
        ImageView switchView;
        ImageView iconView;
        String window;
        // A listener built with the settings constructor has a null pauseWindow, so it takes the
        // settings dialog's views.
        if (this.pauseWindow != null) {
            switchView = this.pauseWindow.vibrationSwitch;
            iconView = this.pauseWindow.vibrationIcon;
            window = "PauseWindow_onClick";
        } else {
            switchView = this.settingsDialog.switchVibration;
            iconView = this.settingsDialog.ivVibration;
            window = "SettingsWindow_onClick";
        }
        // A missing view fails with the uninitialized-property error naming switchVibration, and
        // the same happens for the pause window's view.
        if (switchView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchVibration");
            throw null;
        }
        switchView.setImageResource(enabled ? R.drawable.switch_on : R.drawable.switch_off);
        if (iconView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivVibration");
            throw null;
        }
        iconView.setImageResource(enabled ? R.drawable.ic_vibration_on : R.drawable.ic_vibration_off);
        // Settings_VibrationOff fires only when vibration is turned off, while every tap also logs
        // the window event with button "vibration".
        if (!enabled) {
            Analytics.logEvent("Settings_VibrationOff", null);
        }
        Bundle bundle = new Bundle();
        bundle.putString("button", "vibration");
        Analytics.logEvent(window, bundle);
    }
}
