package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

public final class SoundsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PlaygroundFragment settingsFragment;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        PlaygroundFragment playgroundFragment = this.settingsFragment;
        int i = PlaygroundFragment.ZERO;
        Preconditions2.checkNotNullParameter(playgroundFragment, "this$0");
        // Only the sounds key is handled; changes to any other key are ignored.
        if (Preconditions2.areEqual(str, "PREF_KEY_SETTINGS_SOUNDS")) {
            // getActivity is null once the fragment is detached, and then nothing happens.
            Context it = playgroundFragment.getActivity();
            if (it != null) {
                Preconditions2.checkNotNullParameter(it, "context");
                Preconditions2.checkNotNullParameter("PREF_KEY_SETTINGS_SOUNDS", "key");
                // The value is reread from the misc_prefs file, not from the preferences passed
                // in; a missing key counts as on, since the default is true.
                SharedPreferences sharedPreferences2 = it.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                Preconditions2.checkNotNullExpressionValue(sharedPreferences2, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                if (sharedPreferences2.getBoolean("PREF_KEY_SETTINGS_SOUNDS", true)) {
                    playgroundFragment.startSounds();
                    return;
                }
                // Turning sounds off stops the controller only when one exists.
                SoundController soundController = playgroundFragment.soundController;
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
