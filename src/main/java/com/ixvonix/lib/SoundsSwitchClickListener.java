/*
 * Each tap reads the sounds flag, stores its inverse, and only then redraws the settings dialog's
 * switch and speaker icon from the new value. Last, it logs analytics events. The preference is
 * written before any view is touched.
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
 * Flips the stored sounds setting (PREF_KEY_SETTINGS_SOUNDS in "misc_prefs", on when never written) and redraws the
 * settings dialog's switch and icon (the pause window's switch is SoundToggleListener).
 */
public final class SoundsSwitchClickListener implements View.OnClickListener {
    public final FragmentActivity parentActivity;
    public final SettingsDialogFragment settingsDialog;

    public SoundsSwitchClickListener(FragmentActivity activity, SettingsDialogFragment settingsDialog) {
        this.parentActivity = activity;
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 is Context.MODE_PRIVATE, as the check message shows; the application context
        // keeps the lookup independent of the activity.
        SharedPreferences prefs = this.parentActivity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        // With the default true, a key that was never written counts as on, so the first tap turns
        // sounds off.
        boolean enabled = !prefs.getBoolean("PREF_KEY_SETTINGS_SOUNDS", true);
        // apply() updates the in-memory value at once and writes to disk later, so a quick second
        // tap reads the flipped value and flips it back.
        prefs.edit().putBoolean("PREF_KEY_SETTINGS_SOUNDS", enabled).apply();
        ImageView switchView = this.settingsDialog.switchSounds;
        ImageView iconView = this.settingsDialog.ivSounds;
        // If the dialog's views are not set yet, this throws after the new setting is already
        // saved, leaving the stored value changed but the views stale.
        if (switchView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchSounds");
            throw null;
        }
        switchView.setImageResource(enabled ? R.drawable.switch_on : R.drawable.switch_off);
        if (iconView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivSounds");
            throw null;
        }
        iconView.setImageResource(enabled ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        // Settings_SoundOff is logged only when sounds are being turned off.
        // SettingsWindow_onClick with button=sound is logged on every tap, in either direction.
        if (!enabled) {
            Analytics.logEvent("Settings_SoundOff", null);
        }
        Bundle bundle = new Bundle();
        bundle.putString("button", "sound");
        Analytics.logEvent("SettingsWindow_onClick", bundle);
    }
}
