package com.ixvonix.lib

import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

/**
 * Told when the AppLovin SDK that the splash starts has finished initialising; MAX ads can load
 * from then on.
 */
object AppLovinInitListener : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        Log.i("AppLovinInitListener", "AppLovin SDK initialized")
    }
}
