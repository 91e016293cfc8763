/*
 * Tracks whether unlimited hints are granted by keeping a boolean in the misc_prefs shared
 * preferences and mirroring it in a LiveData that observers can watch. It also hands out one
 * lazily built HintsStore.
 */
package com.ixvonix.lib;

import kotlin.LazyKt;
import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class UnlimitedHintsPrefs {
    public static final UnlimitedHintsPrefs INSTANCE = null;

    /**
     * The lazy holder runs HintsStoreFactory on the first getValue only, so every getHintsStore
     * call after that returns the same store.
     */
    public static final Lazy hintsStoreLazy = LazyKt.lazy(HintsStoreFactory.INSTANCE);

    public static final MutableLiveData<Boolean> unlimitedHintsLiveData;

    static {
        unlimitedHintsLiveData = new MutableLiveData<>();
        // The LiveData starts from the stored flag, read when the class is first loaded;
        // MutableLiveData.setValue must run on the main thread, so the class must first be touched
        // there.
        unlimitedHintsLiveData.setValue(AdShownPrefs.readBoolean(AdShownPrefs.INSTANCE, "prefGrantUnlimitedHints", false, 2));
    }

    public static HintsStore getHintsStore() {
        return (HintsStore) hintsStoreLazy.getValue();
    }

    public static void setUnlimitedHints(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("prefGrantUnlimitedHints", "key");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("prefGrantUnlimitedHints", "key");
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sherdPrefs = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sherdPrefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
        boolean boolValue = sherdPrefs.getBoolean("prefGrantUnlimitedHints", false);
        // The write happens only when the stored value differs, so an unchanged value causes no
        // disk write.
        if (boolValue != enabled) {
            // Below API 26 the write goes through PrefsHelper; from 26 on it uses apply, which
            // updates the in-memory value at once and saves to disk in the background.
            if( Build.VERSION.SDK_INT < 26) {
                PrefsHelper.putBoolean("misc_prefs", "prefGrantUnlimitedHints", enabled);
            }
            else {
                sherdPrefs = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(sherdPrefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                sherdPrefs.edit().putBoolean("prefGrantUnlimitedHints", enabled).apply();
            }
        }

        // The LiveData is set on every call, even when nothing was written, so observers are
        // notified each time; like the static setup, this must run on the main thread.
        unlimitedHintsLiveData.setValue(enabled);
    }
}
