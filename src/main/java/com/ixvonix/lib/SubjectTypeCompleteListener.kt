/*
 * Runs when a remote config fetch completes; a failed task changes nothing. On success it records
 * the fetch time and activates the fetched values. While the prefShowCompleteInLibraryDoAbTest
 * flag is set, it saves a subject type through UserPropertyTracker and logs a daily retention
 * event for the first seven days. Preferences hold the subject type and the first and last track
 * times, which together limit logging to one event per elapsed day.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.norsalix.art.FindDifferencesApplication
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class SubjectTypeCompleteListener(
    private val adRemoteConfig: AdRemoteConfig
) :
    OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            adRemoteConfig.lastFetchTime = System.currentTimeMillis()
            // remoteConfig must be non-null by the time the task completes, or the !! throws.
            adRemoteConfig.remoteConfig!!.activate()
            // Tries each context source in turn. The last one is asserted non-null, so if all four
            // are null the call throws.
            val appContextLocal: Context = AdRemoteConfig.appContext?.get()
                ?: ContextHolder.contextRef?.get()
                ?: AppContextProvider.getContext()
                ?: FindDifferencesApplication.context!!
            if (AdShownPrefs.getBoolean(appContextLocal, "prefShowCompleteInLibraryDoAbTest", false)) {
                // The remote value is read and saved only while misc_prefs lacks the subject type
                // key.
                if (!appContextLocal.applicationContext.getSharedPreferences(
                        "misc_prefs",
                        Context.MODE_PRIVATE
                    ).contains("prefShowCompleteInLibrarySubjectType")
                ) {
                    AdRemoteConfig.appContext = WeakReference(appContextLocal.applicationContext)

                    // first open the app after open ab test config
                    if (AdRemoteConfig.instance == null) {
                        AdRemoteConfig.instance = AdRemoteConfig()
                    }
                    val config = AdRemoteConfig.instance!!
                    val subjectType = config.getStringValue(
                        "show_complete_in_library",
                        config.defaultValues["show_complete_in_library"] as String
                    )
                    // Anything other than exactly "on" or "off", including an empty value, is
                    // saved as ignore, which the tracking below skips.
                    if (subjectType == SUBJECT_TYPE_ON) {
                        UserPropertyTracker.saveSubjectType(appContextLocal, SUBJECT_TYPE_ON)
                    } else if (subjectType == SUBJECT_TYPE_OFF) {
                        UserPropertyTracker.saveSubjectType(appContextLocal, SUBJECT_TYPE_OFF)
                    } else {
                        UserPropertyTracker.saveSubjectType(appContextLocal, SUBJECT_TYPE_IGNORE)
                    }
                }
                val currentSubjectType =
                    appContextLocal.applicationContext.getSharedPreferences(
                        "misc_prefs",
                        Context.MODE_PRIVATE
                    ).getString("prefShowCompleteInLibrarySubjectType", "")
                val lastTrackTime =
                    appContextLocal.applicationContext.getSharedPreferences(
                        "misc_prefs",
                        Context.MODE_PRIVATE
                    ).getLong(
                        "prefShowCompleteInLibraryRetentionTestLastTrackTime", 0
                    )
                // This counts whole days since the last logged event. With no stored time the
                // default of 0 makes the count large, so the first check passes.
                var lastDay =
                    ((System.currentTimeMillis() - lastTrackTime) / TimeUnit.DAYS.toMillis(1)).toInt()
                if (lastDay > 0 && (currentSubjectType == SUBJECT_TYPE_ON || currentSubjectType == SUBJECT_TYPE_OFF)) {
                    // need to record this day
                    if (!AdShownPrefs.contains(
                            appContextLocal,
                            "prefShowCompleteInLibraryRetentionTestFirstTrackTime"
                        )
                    ) {
                        AdShownPrefs.putLong(
                            appContextLocal,
                            "prefShowCompleteInLibraryRetentionTestFirstTrackTime",
                            System.currentTimeMillis()
                        )
                        // The first tracked day counts as day 1.
                        lastDay = 1
                    } else {
                        lastDay = ((System.currentTimeMillis() - AdShownPrefs.getLong(
                            appContextLocal,
                            "prefShowCompleteInLibraryRetentionTestFirstTrackTime"
                        )) / TimeUnit.DAYS.toMillis(1)).toInt()
                        // Days are counted from the first track time and are one-based. Example: a
                        // first track 3.5 days ago gives 3 + 1 = 4 and the event value 4_on.
                        lastDay += 1
                    }
                    // After day 7 nothing is logged, and the last track time stops moving.
                    if (lastDay <= 7) {
                        val subjectType =
                            AdShownPrefs.getString(
                                appContextLocal,
                                "prefShowCompleteInLibrarySubjectType"
                            )
                        val bundle = Bundle()
                        bundle.putString("day_type", "${lastDay}_${subjectType}")
                        Analytics.logEvent("RetentionAbTest", bundle)

                        // Updating the last track time only after logging keeps events at least a
                        // day apart.
                        AdShownPrefs.putLong(
                            appContextLocal,
                            "prefShowCompleteInLibraryRetentionTestLastTrackTime",
                            System.currentTimeMillis()
                        )
                    }
                }
            }
            val isFirstLaunch = FindDifferencesApplication.isFirstLaunch
        }
    }

    companion object {
        private const val SUBJECT_TYPE_ON = "on"
        private const val SUBJECT_TYPE_OFF = "off"
        private const val SUBJECT_TYPE_IGNORE = "ignore"
    }
}
