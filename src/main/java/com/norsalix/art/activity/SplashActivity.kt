/*
 * Splash screen that records the launch time and then, on every start, runs a 5 s countdown before
 * leaving for either a splash interstitial or MainActivity. startSplashTimer initializes AppLovin
 * and decides once whether a splash ad is wanted. If so, it preloads through AdPlacementManager
 * for a MAX source, or through AdManager otherwise. From the 3 s mark the ticks show a ready ad
 * or, when no ad is wanted or ads are removed, go to MainActivity. onFinish makes the final
 * choice. The MAX path shows the ad in place with requestInterstitialAd; the other path hands off
 * to ShowFullScreenAdActivity. onStop drops the timer, and onStart or onActivityResult starts a
 * fresh one.
 */
package com.norsalix.art.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.applovin.sdk.AppLovinSdk
import com.free.finddifference.spot.differences.game.R
import com.ixvonix.lib.AdGatedActivity
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.AdRemoteConfig
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppLovinInitListener
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.BillingStates
import com.ixvonix.lib.PlaygroundViewModel
import com.ixvonix.lib.PlaygroundViewModelFactory
import com.ixvonix.lib.PrefsHelper
import com.ixvonix.lib.SplashAdCallback
import com.ixvonix.lib.SplashLayoutHolder
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {
    
    /**
     * Dropped in onDestroy after its container's views are removed.
     */
    private var layoutHolder: SplashLayoutHolder? = null
    private var countDownTimer: CountDownTimer? = null

    /** A remove-ads owner gets no splash ad, also when the purchase is known only while the splash waits. */
    private val adsRemoved: Boolean
        get() = BillingStates.hasRemovedAds.value == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        layoutHolder = SplashLayoutHolder().apply {
            allContainer = findViewById<ConstraintLayout>(R.id.v_splash_layout)
        }
        // Initialize the ViewModel
        val application: Application = application
        val viewModel : PlaygroundViewModel = ViewModelProvider(
            this,
            PlaygroundViewModelFactory(application)
        ).get(PlaygroundViewModel::class.java)

        val currentTime = System.currentTimeMillis()
        // Both branches store the same timestamp under "prefAppLastLaunchTimestamp" in a store
        // named "misc_prefs". Below API 26 PrefsHelper writes it; otherwise SharedPreferences is
        // edited directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsHelper.putValue(
                PrefsHelper.getPreferences("misc_prefs"), "prefAppLastLaunchTimestamp",
                currentTime
            )
        } else {
            val pref = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            pref.edit().putLong("prefAppLastLaunchTimestamp", currentTime).apply()
        }
    }

    override fun onDestroy() {
        layoutHolder?.allContainer?.removeAllViews()
        layoutHolder = null
        super.onDestroy()
    }

    /**
     * Shows the ad in place on the MAX path. SplashAdCallback receives the outcome, and the splash
     * does not finish here.
     */
    fun requestInterstitialAd() {
        AdPlacementManager.INSTANCE.showAd("splash", false, SplashAdCallback(this))
        Analytics.logEvent("InterAd_Show", Bundle().apply {
            putString("type", "splash")
        })
    }

    fun startSplashTimer() {
        // Initialise Applovin SDK
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        AppLovinSdk.getInstance(this).initializeSdk(AppLovinInitListener)
        // Decided once per timer start and captured by the timer, so every tick and onFinish use
        // the same answer.
        val showSplashForResume = AdGatedActivity.shouldShowSplashAd(this, false)
        if (showSplashForResume) {
            if (AdManager.isMaxAdSource("splash")) {
                AdPlacementManager.INSTANCE.loadAd(this, "splash", false, false)
            } else {
                AdManager.preloadAd(this, "splash", AdGatedActivity.resumeAds)
            }
            Analytics.logEvent("InterAd_Request", Bundle().apply {
                putString("type", "splash")
            })
        }

        // onStart and onActivityResult can both call this method, and cancelling the old timer
        // keeps two timers from navigating twice.
        countDownTimer?.cancel()
        // Ticks come every 5000 / 50 = 100 ms.
        countDownTimer = object : CountDownTimer(
            SPLASH_TIMEOUT,
            SPLASH_TIMEOUT / 50
        ) {
            override fun onTick(millisUntilFinished: Long) {
                val progress = millisUntilFinished * 100 / SPLASH_TIMEOUT

                // Acts only when 2000 ms or less remain (5000 − 3000), that is after 3 s have
                // passed. A tick with 2100 ms left does nothing; one with 2000 ms left checks.
                if (millisUntilFinished <= SPLASH_TIMEOUT - SPLASH_CHECK_AD_TIME) {
                    if (showSplashForResume && !adsRemoved) {
                        if (AdManager.isMaxAdSource("splash")) {
                            if (AdPlacementManager.INSTANCE.isAdReady("splash")) {
                                requestInterstitialAd()
                                // cancel stops later ticks and also onFinish, so only one exit
                                // path runs.
                                this.cancel()
                            }
                        } else if (AdManager.isAdReady(this@SplashActivity, AdGatedActivity.resumeAds)) {
                            openFullScreenAd()
                            this.cancel()
                        }
                    }

                    // Without a splash ad, or once remove-ads is owned, MainActivity opens at the first
                    // tick after 3 s.
                    if (!showSplashForResume || adsRemoved) {
                        navigateToMain()
                        this.cancel()
                    }
                }
            }

            // Reached only if no tick cancelled the timer. It shows a ready ad unless ads are
            // removed, and otherwise opens MainActivity.
            override fun onFinish() {
                if (AdManager.isMaxAdSource("splash")) {
                    if (!adsRemoved && AdPlacementManager.INSTANCE.isAdReady("splash")) {
                        requestInterstitialAd()
                    } else {
                        navigateToMain()
                    }
                } else {
                    if (!adsRemoved && AdManager.hasReadyAd(this@SplashActivity, AdGatedActivity.resumeAds)) {
                        openFullScreenAd()
                    } else {
                        navigateToMain()
                    }
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Returning from a launched activity restarts the full countdown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        startSplashTimer()
    }

    override fun onStart() {
        super.onStart()
        // Handle deep link
        val referrerUri = intent?.dataString?.let { Uri.parse(it) }
        referrerUri?.let {
            // Get the bonus number from the deep link (e.g., bonus=123456789)
            val bonusNumber = it.getQueryParameter("bonus")

        }
        startSplashTimer()
    }

    /**
     * With "key_end_and_finish" the splash only closes and MainActivity is not opened.
     */
    fun navigateToMain() {
        if (intent.hasExtra("key_end_and_finish")) {
            finish()
            return
        }

        // The extra must contain at least two space-separated words, type then user; for example
        // "daily PushTypeInactive3Days" gives typeTag "daily", targetType 70 and user "3day". It
        // is removed first so that putExtras below does not pass it on to MainActivity.
        if (intent.hasExtra("EXTRA_LOCAL_PUSH_INFO")) {
            val localPushInfo = intent.getStringExtra("EXTRA_LOCAL_PUSH_INFO")!!
            val arr = localPushInfo.split(" ")
            intent.removeExtra("EXTRA_LOCAL_PUSH_INFO")

            val typeTag = arr[0]
            val userTag = arr[1]

            AdRemoteConfig.contextRef = WeakReference(applicationContext)
            if (AdRemoteConfig.instance == null) {
                AdRemoteConfig.instance = AdRemoteConfig()
            }
            val remoteConfig = AdRemoteConfig.instance!!
            val activeUserTaskKey = remoteConfig.getStringValue(
                "active_user_default_task_list_key",
                remoteConfig.defaultValues["active_user_default_task_list_key"] as String)

            // Any other user tag adds no target extras and logs an empty user.
            var targetUserTag = ""
            when (userTag) {
                "PushTypeAllUser" -> {
                    intent.putExtra("targetType", 70)
                    intent.putExtra("targetValue", activeUserTaskKey)
                    targetUserTag = "all"
                }
                "PushTypeInactive3Days" -> {
                    intent.putExtra("targetType", 70)
                    intent.putExtra("targetValue", activeUserTaskKey)
                    targetUserTag = "3day"
                }
                "PushTypeInactive5Days" -> {
                    intent.putExtra("targetType", 70)
                    intent.putExtra("targetValue", activeUserTaskKey)
                    targetUserTag = "5day"
                }
            }
            Analytics.logEvent("LocalPush_onClick", Bundle().apply {
                putString("type", typeTag)
                putString("user", targetUserTag)
            })
        }
        AdGatedActivity.shouldShowAd = false
        // Copies every extra still on the intent, including targetType and targetValue when they
        // were set above.
        startActivity(Intent(this@SplashActivity, MainActivity::class.java).putExtras(intent))
        finish()
    }

    /**
     * Passes all extras on and sets "key_end_and_finish" to true when present, so the ad screen
     * sees the same finish request. The splash then finishes.
     */
    private fun openFullScreenAd() {
        if (intent.hasExtra("key_end_and_finish")) {
            startActivity(
                Intent(this@SplashActivity, ShowFullScreenAdActivity::class.java)
                    .putExtras(intent)
                    .putExtra("key_end_and_finish", true)
            )
        } else {
            startActivity(
                Intent(this@SplashActivity, ShowFullScreenAdActivity::class.java)
                    .putExtras(intent)
            )
        }
        finish()
        Analytics.logEvent("InterAd_Show", Bundle().apply {
            putString("type", "splash")
        })
    }

    /**
     * With the timer dropped, nothing navigates while the screen is hidden. The next onStart
     * begins a full 5 s again.
     */
    override fun onStop() {
        super.onStop()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onBackPressed() {
        // Disable back button on splash screen
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    companion object {
        /**
         * The ad-check window opens at 3000 ms of the 5000 ms countdown.
         */
        val SPLASH_TIMEOUT = TimeUnit.SECONDS.toMillis(5)
        val SPLASH_CHECK_AD_TIME = TimeUnit.SECONDS.toMillis(3)

    }
}
