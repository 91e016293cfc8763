/*
 * Runs the app's startup work as one suspend sequence. It registers deep-link and attribution
 * handlers, fills the ad key cache, and starts the ad, billing and analytics libraries. It then
 * records version, first-launch and install-time state in preferences. The country is taken from
 * the network, or from the locale if that is empty, and reported on the IO scheduler with results
 * observed on the main thread. After a five-second suspension, a process other than the main one
 * gets its own WebView data directory on Android P and later.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.facebook.applinks.AppLinkData
import com.free.finddifference.spot.differences.game.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.FindDifferencesApplication
import kotlinx.coroutines.delay
import java.util.Locale
import java.util.Objects
import java.util.UUID

/**
 * Holds only the application reference; invokeSuspend must be called from a coroutine because it
 * suspends through delay.
 */
class AppInitCoroutine(private val application: FindDifferencesApplication) {

    suspend fun invokeSuspend() {
        // The deferred app-link request is asynchronous; DeferredLinkHandler gets the result after
        // this call returns.
        AppLinkData.fetchDeferredAppLinkData(
            application.applicationContext,
            DeferredLinkHandler(application)
        )
        // Both listeners are attached before Adjust.onCreate, so they are in place when the SDK
        // starts.
        val config2 = AdjustConfig(
            application.applicationContext,
            "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        config2.setOnAttributionChangedListener(AdjustAttributionListener(application))
        config2.setOnDeeplinkResponseListener(DeeplinkListener(application))
        Adjust.onCreate(config2)

        // Cache the string value of every known key
        val appContext = application.applicationContext
        // The lock is taken once per key, so other code that synchronizes on the same map can run
        // between keys; a repeated key overwrites its earlier value.
        for (key in AdManager.keys) {
            synchronized(AdManager.cachedValues) {
                AdManager.cachedValues[key] = AppInfoUtils.getString(appContext, key)
            }
        }

        val resources = application.resources
        resources?.getString(R.string.app_name)
        // These ad settings are assigned before AdInitializer.initialize is called.
        AdConfig.isEnabled = true
        AdConfig.paidEventListener = AdRevenue.paidEventListener
        AdInitializer.initialize(application.applicationContext)

        // Each privacy call has its own try, so a NullPointerException in the first still lets the
        // second run; the failure is reported, not rethrown.
        try {
            AppLovinPrivacySettings.setHasUserConsent(true, application)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            AppLovinPrivacySettings.setIsAgeRestrictedUser(false, application)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

            AppLovinSdk.initializeSdk(application)

        IabRepository.getInstance(application.applicationContext).startConnection()
        // With version 30 and a stored 0, as on a fresh install, 30 is saved and isUpgrade is
        // false; with a stored 29, it is saved and the upgrade branch records the country and the
        // upgrade time; with a stored 30 or more, nothing here runs.
        val version = 30
        val lastVersionCode: Int = AppInfoUtils.getInt("app_version_code", 0)
        if (version > lastVersionCode) {
            put(getPrefs(),
                "app_version_code",
                version
            )
            val isUpgrade = lastVersionCode != 0

            FindDifferencesApplication.isColdStart = lastVersionCode != 0
            if (isUpgrade) {
                Log.i("FindDiffApplication", "onUpgrade")
                FirebaseAnalytics.getInstance(application).setUserProperty(
                    "country", AppInfoUtils.getLocaleCountry()
                )
                AppInfoUtils.putLong(
                    "current_version_install_time",
                    System.currentTimeMillis()
                )
            }
        }
        // On first launch, a new random device UUID is stored and the guide flags are set to
        // false.
        if (FindDifferencesApplication.isFirstLaunch) {
            Log.i("FindDiffApplication", "onFirstOpen")
            put(
                getPrefs(), "prefDeviceUuid", UUID.randomUUID().toString()
            )
            AdShownPrefs.putBoolean("prefShowCompleteInLibraryDoAbTest", true)
            AdShownPrefs.putBoolean("prefAnimEffectThumbnail", false)
            AdShownPrefs.putBoolean(application, "prefStartPaintGuideShown", false)
            AdShownPrefs.putBoolean(application, "prefPaintGuideShown", false)
            AdShownPrefs.putBoolean(application, "prefHintGuideShown", false)

            FirebaseAnalytics.getInstance(application).setUserProperty(
                "country", AppInfoUtils.getLocaleCountry()
            )
            AdShownPrefs.putLong(application, "prefInstallTimestampMillis", System.currentTimeMillis())
        }
        // 初始化参数
        Analytics.appContext = (application.applicationContext)
        // The stored install time is read only while the in-memory value is 0; if it is still 0,
        // the problem is logged and reported, but startup continues.
        if (FindDifferencesApplication.installTime == 0L) {
            FindDifferencesApplication.installTime =
                get(getPrefs(), "app_install_time", 0L, Long::class.javaObjectType) as Long
            if (FindDifferencesApplication.installTime == 0L) {
                Log.e("FindDiffApplication", "getInstallTime() Cannot get install time")
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("Cannot get install time"))
            }
        }

        Analytics.eventReport.packageName = application.packageName
        Analytics.eventReport.country = AppInfoUtils.getLocaleCountry()
        Analytics.eventReport.version = version

        // The first non-null source wins: the weak reference, then AppContextProvider, then the
        // application instance, and the `!!` throws if all three are null.
        val context: Context =
            ContextHolder.contextRef?.get()
                ?: (AppContextProvider.get() ?: FindDifferencesApplication.instance!!)
        val miscPrefs = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // Only whether the key exists matters here, not its value.
        Analytics.hasPrefEventReport = miscPrefs.contains("prefEventReport")
        val uid = UidProvider.getUid(application)
        Analytics.eventReport.uid = uid
        AdPlacementRules.resetAdShownCounts(0)
        val miscPrefs2 = application.applicationContext.applicationContext
            .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // This flag can only turn tracking on; a false or missing value leaves AdTrackingState and
        // AdConfig unchanged.
        val shownAdId = miscPrefs2.getBoolean("prefShowAdId", false)
        if (shownAdId) {
            AdTrackingState.isEnabled = true
            AdConfig.showAdId = true
        }

        // 国家
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        var country = ""
        // Any exception leaves country empty, so the locale fallback below applies.
        try {
            if (tm != null) {
                country = tm.networkCountryIso
            }
        } catch (ignore: Exception) {

        }
        if (TextUtils.isEmpty(country)) {
            country = AppInfoUtils.getLocaleCountry()
        }
        // Using Locale.ROOT keeps the result independent of the device language, so "us" becomes
        // "US".
        country = country.uppercase(Locale.ROOT)
        CountryChecker.countries.contains(country)
        val source = CountrySource()
        // The source runs on the IO scheduler, and CountryReporter, given the resolved country,
        // receives its output on the main thread.
        CreateObservable(source)
            .subscribeOn(SchedulerProvider.io)
            .observeOn(MainSchedulers.mainThread())
            .subscribe(CountryReporter(country))

        // The application passes itself as the callbacks, so it must implement
        // ActivityLifecycleCallbacks.
        application.registerActivityLifecycleCallbacks(application)
        // Throws NullPointerException here if appOpenManager is still null.
        Objects.requireNonNull(application.appOpenManager)
        StartupTasks.run()

        AppInfoUtils.crashReporter = CrashReporter.instance
        // Suspends without blocking the thread; the code below runs five seconds later, or never
        // if the coroutine is cancelled during the wait.
        delay(5000)

        // A WebView in a secondary process needs its own data directory
        val processName = FindDifferencesApplication.getProcessName(application.applicationContext)
        // setDataDirectorySuffix exists from API 28 and is applied only in a process whose name
        // differs from the package name; errors, such as WebView already being used in this
        // process, are recorded instead of thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (application.packageName != processName) {
                if (processName != null) {
                    try {
                        WebView.setDataDirectorySuffix(processName)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

    // "misc_prefs", through PrefsHelper.
    private fun getPrefs() = PrefsHelper.getInstance()

    private fun put(prefs: android.content.SharedPreferences, key: String, value: Any) =
        PrefsHelper.putValue(prefs, key, value)

    /**
     * Callers pass the boxed class, as with Long::class.javaObjectType for the install time, and
     * cast the result.
     */
    private fun <T> get(prefs: android.content.SharedPreferences, key: String, defaultValue: T, type: Class<T>): T =
        PrefsHelper.getValue(prefs, key, defaultValue, type)
}
