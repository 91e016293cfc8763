package com.ixvonix.lib;

import android.app.Activity;

/**
 * A mediation system that loads and shows one ad per placement type ("splash", "enter", "hint"...).
 */
public interface SubAdSystem {
    boolean isAdReady(String type);

    void loadAd(Activity activity, String type, boolean autoReload, boolean isNativeExpress);

    void setAdListener(String type, AdController.AdListener listener, boolean autoReload);

    AdHandle showAd(String type, boolean isNativeExpress, AdController.AdListener listener);
}
