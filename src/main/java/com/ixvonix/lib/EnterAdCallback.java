package com.ixvonix.lib;

import com.norsalix.art.activity.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Listener of the interstitial shown when a stage is finished: once the ad is closed (or could not
 * be shown) the finish screen opens. adType is the game type the ad was shown for.
 */
public final class EnterAdCallback extends AdController.AdListener2 {
    public final MainActivity activity;
    public final Function0<?> openFinishScreen;
    public final String adType;
    private boolean done;

    public EnterAdCallback(MainActivity activity, Function0<?> openFinishScreen, String adType) {
        this.activity = activity;
        this.openFinishScreen = openFinishScreen;
        this.adType = adType;
    }

    private void finish() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.openFinishScreen.invoke();
    }

    @Override
    public void onAdClosed() {
        finish();
    }

    @Override
    public void onAdFailedToShow(int code, String error) {
        finish();
    }
}
