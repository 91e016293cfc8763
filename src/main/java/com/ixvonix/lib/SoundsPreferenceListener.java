/*
 * Starts or stops a playground screen's background music when the sounds setting changes. Other
 * keys are ignored, as are changes that arrive while the fragment has no activity. Otherwise it
 * rereads the flag from the private misc_prefs file, where a missing key counts as on. If the flag
 * is on, it calls playBgm; if it is off, it stops the existing player.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;

public final class SoundsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PlaygroundFragment settingsFragment;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        PlaygroundFragment playgroundFragment = this.settingsFragment;
        int i = PlaygroundFragment.ZERO;
        Intrinsics.checkNotNullParameter(playgroundFragment, "this$0");
        if (Intrinsics.areEqual(str, "PREF_KEY_SETTINGS_SOUNDS")) {
            Context it = playgroundFragment.getActivity();
            // getActivity returns null for a fragment not attached to an activity, and in that
            // case the change is dropped.
            if (it != null) {
                Intrinsics.checkNotNullParameter(it, "context");
                Intrinsics.checkNotNullParameter("PREF_KEY_SETTINGS_SOUNDS", "key");
                // The flag is read again from misc_prefs through the application context, rather
                // than from the sharedPreferences argument.
                SharedPreferences sharedPreferences2 = it.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                if (sharedPreferences2.getBoolean("PREF_KEY_SETTINGS_SOUNDS", true)) {
                    playgroundFragment.playBgm();
                    return;
                }
                BackgroundMusicPlayer soundController = playgroundFragment.bgmPlayer;
                // A null player means there is nothing to stop, so stop is skipped.
                if (soundController != null) {
                    soundController.stop();
                }
            }
        }
    }

    public SoundsPreferenceListener(PlaygroundFragment playgroundFragment) {
        this.settingsFragment = playgroundFragment;
    }
}
