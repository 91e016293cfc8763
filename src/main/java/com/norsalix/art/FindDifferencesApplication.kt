/*
 * Sets up the app process when it starts and keeps a few process-wide values in the companion: the
 * instance, the application context, first-launch and install time, a device id and the process
 * name. onCreate fills the context holders and then configures SmartCross, the installer,
 * local-push scheduling, a posted PostInitTask and the AppOpenManager. The lifecycle callbacks
 * track return from background for ad gating. onTrimMemory with TRIM_MEMORY_UI_HIDDEN sets
 * wasInBackground, and the next onActivityStarted decides from AdGatedActivity.lastStopTime
 * whether AdGatedActivity.shouldShowAd is raised, then clears the flag. Resume and pause are
 * forwarded to Adjust, and memory callbacks forward to Glide.
 */
package com.norsalix.art

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.adjust.sdk.Adjust
import com.bumptech.glide.Glide
import com.free.finddifference.spot.differences.game.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AdGatedActivity
import com.ixvonix.lib.AppContextProvider
import com.ixvonix.lib.AppInfoUtils
import com.ixvonix.lib.AppInstaller
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ApplicationInitializer
import com.ixvonix.lib.ContextHolder
import com.ixvonix.lib.InstallerLib
import com.ixvonix.lib.PostInitTask
import com.ixvonix.lib.PrefsHelper
import com.ixvonix.lib.StartupManager
import com.norsalix.art.activity.MainActivity
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.ad.AppOpenManager
import com.norsalix.art.service.LocalPushJobService
import com.smartcross.app.SmartCross
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

class FindDifferencesApplication : Application(), Application.ActivityLifecycleCallbacks {

    private val databaseLazy by lazy { ApplicationInitializer(this) }

    /**
     * Assigned at construction, so instance is already non-null before onCreate runs; onCreate
     * assigns it again.
     */
    init {
        instance = this
    }

    /**
     * Null until the last steps of onCreate create it.
     */
    var appOpenManager :AppOpenManager ?= null
    /**
     * Set only by onTrimMemory at TRIM_MEMORY_UI_HIDDEN and cleared by every onActivityStarted, so
     * it marks the gap between the UI hiding and the next activity start.
     */
    private var wasInBackground = false

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    /**
     * Raises the ad flag only for an AdGatedActivity started after the UI was hidden and more than
     * 3000 ms after lastStopTime. For example, with a stop at 10 000 ms and a start at 14 000 ms
     * the gap is 4000 ms and the flag is set, while a start at 12 500 ms (2500 ms) leaves it
     * unchanged. A lastStopTime of 0 counts as no recorded stop.
     */
    override fun onActivityStarted(activity: Activity) {
        if (wasInBackground) {
            if (activity is AdGatedActivity) {
                if (AdGatedActivity.lastStopTime > 0) {
                    val currentTime = System.currentTimeMillis()
                    val timeSinceStop = currentTime - AdGatedActivity.lastStopTime
                    val delayThreshold = 3000L
                    if (timeSinceStop > delayThreshold) {
                        AdGatedActivity.shouldShowAd = true
                    }
                }
            }
        }
        // Cleared whatever activity started, so a non-gated activity that starts first uses up the
        // background state without raising an ad.
        wasInBackground = false
        if (activity is MainActivity) {
        } else {
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is MainActivity) {

        } else {

        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // The context holders are filled before any other setup in this method.
        val context = applicationContext
        appContext = context
        AppContextProvider.setContext(this)
        ContextHolder.setContext(context)

        // A stored version code of 0 is the first-launch test. Only then is the current time
        // written under both install-time keys, so both get the same value.
        val currentVersionCode = AppInfoUtils.getInt("app_version_code", 0)
        isFirstLaunch = currentVersionCode == 0

        if (isFirstLaunch) {
            installTime = System.currentTimeMillis()
            AppInfoUtils.putLong("app_install_time", installTime)
            AppInfoUtils.putLong("current_version_install_time", installTime)
        }

        SmartCross.init(applicationContext)
        val cross = SmartCross.getConfigInstance()
        cross.surpriseAppId = "YOUR_SMARTCROSS_APP_ID"
        cross.smallDrawableId = R.drawable.ic_notification
        ContextCompat.getColor(this, R.color.notification_icon_color)
        cross.largeDrawableId = R.mipmap.ic_launcher
        cross.splashActivity = SplashActivity::class.java
        cross.mainActivity = SplashActivity::class.java

        val installer = AppInstaller()
        InstallerLib.installer = installer

        // The static running flag is set before scheduling, so a second pass through here in the
        // same process does not schedule the job again.
        if (!LocalPushJobService.running) {
            LocalPushJobService.running = true
            LocalPushJobService.scheduler.schedule(this)
        }

        // onCreate runs on the main thread, so the posted task runs after onCreate has returned.
        Handler(mainLooper).post(PostInitTask(this))

        appOpenManager = AppOpenManager(this)

        StartupManager.afterInit(0)
    }

    /**
     * A Glide failure is reported to Crashlytics instead of being thrown out of the memory
     * callback.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        try {
            Glide.get(this).clearMemory()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Only TRIM_MEMORY_UI_HIDDEN marks the app as backgrounded and logs the hide. Every level,
     * including that one, is passed to Glide.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        when(level) {
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                wasInBackground = true
                Analytics.logApplicationHide(false)
            }
        }
        try {
            Glide.get(this).trimMemory(level)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        @JvmField
        var instance : FindDifferencesApplication? = null

        @JvmField
        var appContext: Context? = null
        val context: Context?
            get() = appContext

        var isFirstLaunch = false
        var installTime: Long = 0
        private var deviceVuid = ""


        /**
         * onCreate sets installTime only on first launch, so on later launches the first call
         * reads "app_install_time" from PrefsHelper. If that is still 0, each call logs, records
         * an exception and returns 0.
         */
        fun getInstallTime2(): Long {
            if (installTime == 0L) {
                installTime = PrefsHelper.getValue(PrefsHelper.getInstance(), "app_install_time", 0L, Long::class.javaObjectType)
                if (installTime == 0L) {
                    Log.e("FindDiffApplication", "getInstallTime() Cannot get install time")
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException("Cannot get install time"))
                }
            }
            return installTime
        }

        /** The first-launch time, from which AdRemoteConfig counts a new user's hours. */
        fun getFirstOpenTime(): Long = getInstallTime2()

        var isColdStart = false

        /**
         * Produces a single random digit from 0 to 9 as a string, for example "7". Each call
         * overwrites the stored "prefDeviceVuid".
         */
        @Synchronized
        fun generateDeviceVuid(): String {
            val generatedDeviceVuid = (0..9).random()
            PrefsHelper.putValue(PrefsHelper.getInstance(), "prefDeviceVuid", generatedDeviceVuid.toString())
            return generatedDeviceVuid.toString()
        }

        /**
         * Lookup order is memory cache, then preferences, then a fresh id. Both methods lock the
         * companion object, so concurrent first calls cannot generate two different ids. The
         * nested call to generateDeviceVuid reacquires the same monitor, which is allowed.
         */
        @Synchronized
        fun getDeviceVuid(): String {
            if (deviceVuid.isNotEmpty()) {
            } else {
                deviceVuid = PrefsHelper.getValue(PrefsHelper.getInstance(), "prefDeviceVuid", "", String::class.java)
                if (deviceVuid.isEmpty()) {
                    deviceVuid = generateDeviceVuid()
                }
            }
            return deviceVuid
        }

        /**
         * An empty string means the process name is not resolved yet.
         */
        private var processName = ""

        /**
         * First matches this pid against ActivityManager's running processes. If that gives
         * nothing, it falls back to /proc/<pid>/cmdline. If both give null, name!! throws and the
         * catch returns null without caching, so a later call tries again. The reader is closed in
         * every case.
         */
        fun getProcessName(context: Context): String? {
            if (processName.isNotEmpty()) return processName

            var reader: BufferedReader? = null
            try {
                val pid = android.os.Process.myPid()
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                var name: String? = null
                val processes = manager.runningAppProcesses
                if (processes != null && processes.size > 0) {
                    for (process in processes) {
                        if (process != null && process.pid == pid) {
                            name = process.processName
                            break
                        }
                    }
                }
                if (TextUtils.isEmpty(name)) {
                    reader = BufferedReader(FileReader(File("/proc/${android.os.Process.myPid()}/cmdline")))
                    name = reader.readLine()?.substringBefore('\u0000')
                }
                processName = name!!
                return name
            } catch (ignored: Exception) {
                return null
            } finally {
                try {
                    reader?.close()
                } catch (ignored: IOException) {
                }
            }
        }
    }
}
