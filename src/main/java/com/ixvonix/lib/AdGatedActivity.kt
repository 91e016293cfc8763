/*
 * Decides on each onStart whether to open the full-screen ad screen or the splash screen, using
 * the remote splash switch and AdPlacementRules. A subclass runs this check only after
 * shouldShowAd has been set to true, because onStart clears the flag afterwards. The companion
 * also stores the time any such activity last stopped, and it holds the lazily built resume ad
 * list that the ad screens read.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.norsalix.art.activity.ShowFullScreenAdActivity
import com.norsalix.art.activity.SplashActivity
import java.lang.ref.WeakReference

// 需要在从后台返回前台时显示广告的 Activity 继承此类
abstract class AdGatedActivity : BaseActivity() {

    override fun onStart() {
        super.onStart()
        if (shouldShowAd) {
            if (shouldShowSplashAd(this, true)) {
                // If a resume ad is ready, the ad screen opens directly; otherwise the splash
                // screen opens instead. Both intents carry the key_end_and_finish extra set to
                // true.
                if (AdManager.isAdReady(this, resumeAdWrappers)) {
                    startActivity(
                        Intent(
                            this,
                            ShowFullScreenAdActivity::class.java
                        ).putExtra("key_end_and_finish", true)
                    )
                } else {
                    startActivity(Intent(this, SplashActivity::class.java).putExtra("key_end_and_finish", true))
                }
            }
        }
        // The flag is cleared on every start, whether or not anything was launched, so setting it
        // once yields at most one launch.
        shouldShowAd = false
    }

    override fun onStop() {
        lastStopTime = System.currentTimeMillis()
        super.onStop()
    }

    companion object {
        @JvmField
        var shouldShowAd: Boolean = false
        var lastStopTime: Long = 0
        /**
         * The list is built once, on first access, from the splash_ad_type value at that moment;
         * later remote config changes do not rebuild it.
         */
        val resumeAdWrappers: List<AdType2> by lazy {
            AdLocationRepository.getAdsForLocation("ad_location_enter_list_activity")
        }

        /** The resume ads, as the splash and the full-screen ad screen read them. */
        val resumeAds: List<AdType2>
            get() = resumeAdWrappers

        fun shouldShowSplashAd(
            applicationContext: Context,
            onResume: Boolean
        ): Boolean {
            if (AdConfig.isAdEnabled) {
                AdRemoteConfig.appContext = WeakReference(applicationContext.applicationContext)
                if (AdRemoteConfig.instance == null) {
                    AdRemoteConfig.instance = AdRemoteConfig()
                }
                val config = AdRemoteConfig.instance!!
                // The default must be in defaultValues as a String, or the cast throws. Example:
                // remote "ON" enables the ad, while remote "" with default "off" disables it.
                val defaultValue = config.defaultValues["splash_ad_enable"] as String
                val remoteValue = config.getStringValue("splash_ad_enable", defaultValue)
                // An empty remote value falls back to the default
                val enableTest =
                    if (!TextUtils.isEmpty(remoteValue)) "on".equals(remoteValue, ignoreCase = true)
                    else "on".equals(defaultValue, ignoreCase = true)
                if (enableTest
                    && AdPlacementRules.shouldShowAd(
                        "ad_splash",
                        onResume,
                        applicationContext
                    )
                ) {
                    return true
                }
            }
            return false
        }
    }
}
