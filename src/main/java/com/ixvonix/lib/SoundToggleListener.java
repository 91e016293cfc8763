/*
 * Toggles the sound setting from the pause window. It reads PREF_KEY_SETTINGS_SOUNDS from
 * misc_prefs, inverts it and writes it back. It then updates the window's switch and sound icons
 * to match and logs analytics events.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.free.finddifference.spot.differences.game.R;

public final class SoundToggleListener
implements View.OnClickListener {
    public final FragmentActivity parentActivity;
    public final PauseWindow pauseWindow;

    public SoundToggleListener(FragmentActivity playgroundActivity, PauseWindow pauseDialog) {
        this.parentActivity = playgroundActivity;
        this.pauseWindow = pauseDialog;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity parentActivity = this.parentActivity;
        PauseWindow pauseWindow = this.pauseWindow;
        PauseWindow companion = PauseWindow.Companion;
        // The default of true means an unset preference counts as sound on, so the first tap turns
        // sound off.
        SharedPreferences sharedPreferences = parentActivity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        // Flip the stored sound setting
        boolean soundsOn = !sharedPreferences.getBoolean("PREF_KEY_SETTINGS_SOUNDS", true);
        // Below API 26 the new value is written through PrefsHelper. From API 26 on it is written
        // through CommonUtils, using the activity as context.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putBoolean("misc_prefs", "PREF_KEY_SETTINGS_SOUNDS", soundsOn);
        } else {
            CommonUtils.putBooleanPreference(parentActivity, "misc_prefs", 0,
                    "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)",
                    "PREF_KEY_SETTINGS_SOUNDS", soundsOn);
        }
        // Both images must already be bound on the pause window. If either is unset, the click
        // throws UninitializedPropertyAccessException.
        AppCompatImageView switchSounds = pauseWindow.soundsSwitch;
        if (switchSounds == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchSounds");
            throw null;
        }
        switchSounds.setImageResource(soundsOn ? R.drawable.switch_on : R.drawable.switch_off);
        AppCompatImageView ivSounds = pauseWindow.soundsIcon;
        if (ivSounds == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivSounds");
            throw null;
        }
        ivSounds.setImageResource(soundsOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        // Settings_SoundOff is logged only when sound has just been turned off. Turning sound on
        // logs nothing extra.
        if (!soundsOn) {
            EventTracker.Companion.logEvent("Settings_SoundOff", null);
        }
        // This button event is logged on every tap, whichever way the setting moved.
        CommonUtils.logButtonEvent("button", "sound", EventTracker.Companion, "PauseWindow_onClick");
    }
}
