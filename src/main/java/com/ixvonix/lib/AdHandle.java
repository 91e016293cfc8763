package com.ixvonix.lib;

/**
 * The ad a placement showed, as AdPlacementManager.showAd hands it back.
 */
public interface AdHandle {
}
