package com.ixvonix.lib

/**
 * Whether the banner shows toasts of its ad loads and shows (developer setting "prefShowAdId",
 * turned on at startup together with AdConfig.showAdId).
 */
object AdTrackingState {
    @JvmField
    var loggingEnabled: Boolean = false

    var isEnabled: Boolean
        get() = loggingEnabled
        set(value) {
            loggingEnabled = value
        }

    val enabled: Boolean
        get() = loggingEnabled
}
