package com.ixvonix.lib;

import com.norsalix.art.activity.SplashActivity;

/**
 * The splash ad's listener: once the ad is closed, or fails to show, the splash moves on to the
 * main screen.
 */
public final class SplashAdCallback implements AdController.AdListener {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.navigateToMain();
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdFailed(String error) {
        activity.navigateToMain();
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLoaded(Object ad) {
    }

    @Override
    public void onAdFailedToShow(int code, String error) {
        activity.navigateToMain();
    }

    @Override
    public void onUserEarnedReward() {
    }
}
