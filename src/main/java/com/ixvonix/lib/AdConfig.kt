package com.ixvonix.lib

import com.google.android.gms.ads.OnPaidEventListener

/**
 * The ad layer's switches. `enabled` is the one switch whether ads are on (startup turns it on,
 * a bought remove-ads turns it off); isEnabled, isAdEnabled, ENABLED and shouldPreloadAd read it.
 */
object AdConfig {
    @JvmField
    var enabled: Boolean = true

    var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    val isAdEnabled: Boolean
        get() = enabled

    val ENABLED: Boolean
        get() = enabled

    val shouldPreloadAd: Boolean
        get() = enabled

    /** Shows toasts of the ad loads and shows (developer setting "prefShowAdId"). */
    @JvmField
    var debug: Boolean = false

    var isDebug: Boolean
        get() = debug
        set(value) {
            debug = value
        }

    /** The developer setting "prefShowAdId": every ad load and show is toasted. */
    var showAdId: Boolean
        get() = debug
        set(value) {
            debug = value
            AdLogConfig.enabled = value
            AdTrackingState.loggingEnabled = value
        }

    /** Handed to every AdMob ad, so its paid events reach Adjust. */
    @JvmField
    var paidEventListener: OnPaidEventListener? = null
}
