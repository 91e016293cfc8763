package com.ixvonix.lib;

/**
 * One MAX ad slot of a placement: it tells whether its ad is loaded and shows it.
 */
public abstract class AbstractAd implements AdHandle {
    public abstract boolean isReady();

    /** Shows the loaded ad; listener gets the ad's events. */
    public abstract void show(AdController.AdListener listener);
}
