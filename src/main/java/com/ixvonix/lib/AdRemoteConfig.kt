/*
 * Serves the app's ad and feature settings from Firebase Remote Config, backed by a local defaults
 * table and by per-key overrides kept in shared preferences. One shared instance, created through
 * getInstance or init, builds the defaults, installs them into Firebase with a one-hour minimum
 * fetch interval and starts a fetch-and-activate. Every read goes through getLongValue or
 * getStringValue, either directly or through the typed properties. Each read checks an override in
 * the "misc_prefs" file first, then a Firebase value whose source is not static, then the passed
 * default. getLongValue also remembers the last value per key and resets ad shown counts when an
 * ad-frequency key changes between reads.
 */
package com.ixvonix.lib

import android.content.Context
import android.text.TextUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.norsalix.art.FindDifferencesApplication
import java.lang.ref.WeakReference

/**
 * Values are looked up in Firebase at call time, so a later activation changes what the getters
 * return without rebuilding the instance.
 */
class AdRemoteConfig {
    var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Holds the last value getLongValue returned for each key, used only to detect a change on the
     * next read; getStringValue never writes here.
     */
    val fetchedValues = HashMap<String?, Any?>()
    var lastFetchTime: Long = 0
    /**
     * Maps keys to String, Long or Boolean values; the getters cast entries with "as String" or
     * "as Long", so an entry's type here must match the cast that reads it.
     */
    val defaults = HashMap<String?, Any?>()

    init {
        if (remoteConfig == null) {
            val context = getContext()
            // The default Firebase app must exist before FirebaseRemoteConfig.getInstance() can
            // return the config object.
            FirebaseApp.initializeApp(context)
            remoteConfig = FirebaseRemoteConfig.getInstance()
            // 最小拉取间隔 3600 秒
            val settings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build()
            if (remoteConfig != null) {
                // 本地默认值
                defaults["game_countdown_enable"] = "off"
                // Must stay a Long literal: 100 without the L would box as Integer, and the "as
                // Long" cast in gameCountdownSeconds would throw ClassCastException.
                defaults["game_countdown_seconds"] = 100L
                defaults["splash_ad_enable"] = "on"
                defaults["splash_ad_type"] = "admob_ins_ad"
                defaults["show_splash_ad_when_need_to_show_promotion"] = "off"
                defaults["show_ad_every_n_times_splash"] = 1L
                defaults["show_ad_every_n_times_special_card"] = 2L
                defaults["show_ad_every_n_times_new_card"] = 1L
                defaults["user_show_ad_every_n_times_daily_inter"] = 1L
                defaults["show_ad_every_n_times_finish_detail"] = 0L
                defaults["show_ad_every_n_times_enter_detail"] = 0L
                defaults["show_ad_every_n_times_exit_detail"] = 3L
                defaults["show_ad_every_n_times_continue"] = 1L
                defaults["show_ad_every_n_times_mywork_continue"] = 1L
                defaults["show_ad_every_n_times_preview_inter"] = 1L
                defaults["show_ad_every_n_times_hint"] = 1L
                defaults["show_ad_every_n_times_half_progress_exit"] = 1L
                defaults["show_ad_every_n_times_finish_part_inter"] = 1L
                defaults["show_ad_every_n_times_unlock_ugc"] = 1L
                defaults["show_ad_every_n_times_unlock_inter"] = 1L
                defaults["user_show_ad_every_n_times_game_restart"] = 1L
                defaults["show_ad_every_n_times_finish_native"] = 1L
                defaults["show_ad_every_n_times_event"] = 1L
                defaults["new_user_show_ad_every_n_times_splash"] = 0L
                defaults["new_user_show_ad_every_n_times_special_card"] = 3L
                defaults["new_user_show_ad_every_n_times_new_card"] = 1L
                defaults["new_user_show_ad_every_n_times_daily_inter"] = 0L
                defaults["new_user_show_ad_every_n_times_finish_detail"] = 0L
                defaults["new_user_show_ad_every_n_times_enter_detail"] = 0L
                defaults["new_user_show_ad_every_n_times_exit_detail"] = 0L
                defaults["new_user_show_ad_every_n_times_continue"] = 1L
                defaults["new_user_show_ad_every_n_times_mywork_continue"] = 0L
                defaults["new_user_show_ad_every_n_times_preview_inter"] = 0L
                defaults["new_user_show_ad_every_n_times_hint"] = 1L
                defaults["new_user_show_ad_every_n_times_half_progress_exit"] = 0L
                defaults["new_user_show_ad_every_n_times_finish_part_inter"] = 0L
                defaults["new_user_show_ad_every_n_times_unlock_ugc"] = 1L
                defaults["new_user_show_ad_every_n_times_unlock_inter"] = 3L
                defaults["new_user_show_ad_every_n_times_game_restart"] = 1L
                defaults["new_user_show_ad_every_n_times_finish_native"] = 1L
                defaults["new_user_show_ad_every_n_times_event"] = 0L
                //控制新用户广告频次持续长度，小时为单位
                defaults["new_user_duration"] = 24L
                defaults["banner_ad_refresh_interval_sec"] = 25L
                defaults["banner_ad_type"] = "admob_native_ad"
                defaults["enter_new_ad_type"] = "admob_ins_ad"
                defaults["exit_detail_ad_type"] = "admob_ins_ad"
                defaults["show_exit_detail_ad"] = "on"
                defaults["finish_detail_ad_type"] = "admob_ins_ad"
                defaults["show_finish_detail_ad"] = "on"
                defaults["continue_ad_type"] = "admob_ins_ad"
                defaults["my_work_continue_ad_type"] = "admob_ins_ad"
                defaults["enter_daily_ad_type"] = "admob_ins_ad"
                defaults["unlock_reward_video_multilayer"] = "off"
                defaults["default_task_list_key_priority_json"] = ""
                defaults["active_user_default_task_list_key"] = ""
                defaults["local_push_data_list"] = ""
                defaults["local_push_all_user"] = "on"
                defaults["local_push_inactive_3_days"] = "on"
                defaults["local_push_inactive_5_days"] = "on"
                // Booleans are accepted by setDefaultsAsync, but the getLongValue and
                // getStringValue readers shown here take only Long and String defaults.
                defaults["enable_rate_us_dialog"] = false
                defaults["rate_us_finish_count"] = 5L
                defaults["double_hints_show_process"] = 60L
                defaults["halloween_activity_end_time"] = "2020-11-02"
                defaults["mediation_source_rv_unlock"] = "max"
                defaults["mediation_source_reward_hint"] = "max"
                defaults["mediation_source_inter_finish_continue"] = "max"
                defaults["mediation_source_inter_back"] = "max"
                defaults["mediation_source_inter_finish"] = "max"
                defaults["mediation_source_reward_game_continue"] = "max"
                defaults["mediation_source_inter_mywork_continue"] = "ads"
                defaults["mediation_source_preview_inter"] = "ads"
                defaults["mediation_source_splash_inter"] = "ads"
                defaults["mediation_source_banner"] = "ads"
                defaults["mediation_source_rv_honor"] = "ads"
                defaults["mediation_source_half_progress_exit"] = "ads"
                defaults["mediation_source_finish_part_inter"] = "ads"
                defaults["mediation_source_remove_watermark"] = "ads"
                defaults["mediation_source_rv_dailyquest"] = "ads"
                defaults["mediation_source_double_finish_reward"] = "ads"
                defaults["mediation_source_time_spend_reward"] = "max"
                defaults["mediation_source_time_restart"] = "max"
                defaults["enable_privacy_policy_dialog"] = false
                defaults["banner_ob_config"] = LocalConfigReader.read(context, "admob_banner_ad_ob_default_config")
                defaults["category_order_in_library"] = ""
                defaults["show_openapp_subscription_page"] = "on"
                defaults["block_canary_config"] = ""
                defaults["jigsaw_game_hint"] = "on"
                defaults["admin_version_code"] = Long.MAX_VALUE
                defaults["size_dialog_default_choose"] = 36L
                defaults["show_install_jigsaw_dialog"] = "off"
                defaults["mediation_banner_order_and_type"] = ""
                defaults["ue_config"] = ""
                defaults["users_show_list_key"] = "GG5tJObBBe"
                defaults["show_complete_in_library"] = "on"
                defaults["mediation_source_reward_video"] = "ads"
                defaults["mediation_max_banner"] = "ads"
                defaults["unlock_ad_abtest"] = "reward"
                // A failure while installing settings or defaults is printed and swallowed, so the
                // constructor still returns and the getters fall back to the passed defaults
                // whenever Firebase reports a static source.
                try {
                    val config = remoteConfig!!
                    config.setConfigSettingsAsync(settings)
                    remoteConfig!!.setDefaultsAsync(defaults)
                    // The fetch starts without waiting for the two async setup calls, so reads
                    // made before activation completes see the installed defaults or earlier
                    // activated values.
                    fetchConfig()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Matching ignores case, so "ON" enables the countdown. A blank result falls back to the local
     * default: a remote or forced "" gives "off" and therefore false.
     */
    val isGameCountdownEnabled: Boolean
        get() {
            val defaultValue = defaults["game_countdown_enable"] as String
            val `val` = getStringValue("game_countdown_enable", defaultValue)
            return if (!TextUtils.isEmpty(`val`)) "on".equals(`val`, ignoreCase = true) else
                "on".equals(defaultValue, ignoreCase = true)
        }

    val usersShowListKey: String
        get() {
            val defaultValue = defaults["users_show_list_key"] as String
            return getStringValue("users_show_list_key", defaultValue)
        }

    val gameCountdownSeconds: Long
        get() {
            // The cast relies on the defaults table holding 100L. A forced or fetched value
            // replaces it through getLongValue.
            val defaultValue = defaults["game_countdown_seconds"] as Long
            return getLongValue("game_countdown_seconds", defaultValue)
        }

    /** The app defaults, under the name the game reads them (no key is null). */
    @Suppress("UNCHECKED_CAST")
    val defaultValues: HashMap<String, Any?>
        get() = defaults as HashMap<String, Any?>

    val mediationMaxBanner: String
        get() {
            val defaultValue = defaults["mediation_max_banner"] as String
            return getStringValue("mediation_max_banner", defaultValue)
        }

    /**
     * The key is chosen again on every call, so the result switches from the new-user value to the
     * regular one once isNewUser turns false. With the defaults this is 1 in both cases.
     */
    fun getShowAdEveryNTimesHint(): Long {
            if (isNewUser()) {
                val defaultValue = defaults["new_user_show_ad_every_n_times_hint"] as Long
                return getLongValue("new_user_show_ad_every_n_times_hint", defaultValue)
            } else {
                val defaultValue = defaults["show_ad_every_n_times_hint"] as Long
                return getLongValue("show_ad_every_n_times_hint", defaultValue)
            }
        }

    /**
     * True only when the value equals "inter", ignoring case. The default "reward" gives false,
     * and a blank value is judged by that default as well.
     */
    val isUnlockAdAbtestInter: Boolean
        get() {
            val defaultValue = defaults["unlock_ad_abtest"] as String
            val `val` = getStringValue("unlock_ad_abtest", defaultValue)
            return if (!TextUtils.isEmpty(`val`)) "inter".equals(`val`, ignoreCase = true) else
                "inter".equals(defaultValue, ignoreCase = true)
        }

    // 首次打开后 new_user_duration 小时内视为新用户
    fun isNewUser(): Boolean {
            val defaultValue = defaults["new_user_duration"] as Long
            // 3.6E06 is the number of milliseconds in an hour, so this is a fractional hour count.
            // A first open 10 hours ago gives 10.0; with the default of 24, 24 > 10.0 makes the
            // user new.
            val hours = (System.currentTimeMillis() - FindDifferencesApplication.getFirstOpenTime()) / 3.6E06
            // The comparison is strict, so at exactly 24.0 hours, or at 24.5, a user with the
            // default duration is no longer new.
            return getLongValue("new_user_duration", defaultValue) > hours
        }

    // 拉取远程配置并激活
    fun fetchConfig() {
        // The local copy keeps the null check and the call on one value, since remoteConfig is a
        // mutable property.
        val config = remoteConfig
        if (config != null) {
            // The interval comes from the settings set in init (3600 s).
            config.fetchAndActivate()
                .addOnCompleteListener(SubjectTypeCompleteListener(this))
        }
    }

    /**
     * Returns a forced override parsed from its stored string, else the Firebase value when its
     * source is not static, else defaultValue. The result is compared with the previous read to
     * detect changes to ad-frequency keys.
     */
    fun getLongValue(key: String?, defaultValue: Long): Long {
        // 1. force value
        val forceKey = MIC_PREFS_PREFIX + key
        val sp = getContext().applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // Overrides live in "misc_prefs" under the prefix plus the key and are stored as strings.
        // A forced value returns at once, so it neither updates fetchedValues nor triggers a
        // reset.
        if (sp.contains(forceKey)) {
            val forceSp = getContext().applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val forceVal = forceSp.getString(MIC_PREFS_PREFIX + key, "")
            return if (forceVal != null) forceVal.toLong() else defaultValue
        }
        // 2. fetched value from firebase
        var value = defaultValue
        // source 0: static (no remote or default value)
        if (remoteConfig != null && remoteConfig!!.getValue(key).source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            // The order of precedence is: a forced preference, then the fetched value, then the
            // set defaults. defaultValue is kept only when the source is static.
            value = remoteConfig!!.getLong(key)
        }
        // The first read of a key never resets, because nothing is recorded yet. If
        // show_ad_every_n_times_hint was read as 1 and a later activation makes it 3, the next
        // read calls resetAdShownCounts(0). Keys outside showAdEveryNTimesKeys only get recorded.
        if (fetchedValues.containsKey(key) && fetchedValues[key] != value && key in showAdEveryNTimesKeys) {
            AdPlacementRules.resetAdShownCounts(0)
        }
        // Recording happens on every non-forced read, so a change is reported once and then
        // becomes the new baseline.
        fetchedValues[key] = value
        // 3. use default value
        return value
    }

    /**
     * The string counterpart of getLongValue, with the same override, Firebase and default order
     * but no change tracking, so string keys never reset ad counts.
     */
    fun getStringValue(key: String?, defaultValue: String): String {
        // 1. force value
        val forceKey = MIC_PREFS_PREFIX + key
        val sp = getContext().applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        if (sp.contains(forceKey)) {
            val forceSp = getContext().applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val forceVal = forceSp.getString(MIC_PREFS_PREFIX + key, "")
            // A forced empty string is returned as-is rather than replaced by defaultValue;
            // isGameCountdownEnabled and isUnlockAdAbtestInter then judge by their local defaults.
            return forceVal ?: defaultValue
        }
        // 2. fetched value from firebase
        var value = defaultValue
        // source 0: static (no remote or default value)
        if (remoteConfig != null && remoteConfig!!.getValue(key).source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            value = remoteConfig!!.getString(key)
        }
        // 3. use default value
        return value
    }

    companion object {
        /**
         * Prepended to a config key to form the override's preference name, for example
         * "prefFirebaseForceValue_game_countdown_seconds".
         */
        private const val MIC_PREFS_PREFIX = "prefFirebaseForceValue_"

        /**
         * Set by getInstance on the first call and then returned by every later call.
         */
        @JvmField
        var instance: AdRemoteConfig? = null

        /**
         * Holds the application context given to init. It is the first source getContext tries.
         */
        @JvmField
        var appContext: WeakReference<Context>? = null

        /** The context the game hands in before reading the config; read after appContext. */
        @JvmField
        var contextRef: WeakReference<Context>? = null

        /**
         * Tries appContext, then contextRef, then ContextHolder.contextRef, then
         * AppContextProvider.getAppContext(), and finally FindDifferencesApplication.instance. The
         * weak references may have been cleared, hence the chain of fallbacks.
         */
        private fun getContext(): Context {
            var context: Context? = appContext?.get()
            if (context == null) {
                context = contextRef?.get()
            }
            if (context == null) {
                context = ContextHolder.contextRef?.get()
                if (context == null) {
                    context = AppContextProvider.getAppContext()
                }
                if (context == null) {
                    // The !! throws NullPointerException if every earlier source is empty and the
                    // application instance is null as well.
                    context = FindDifferencesApplication.instance!!
                }
            }
            return context
        }

        /**
         * The constructor runs here, so a context must already be reachable through getContext
         * when getInstance is first called.
         */
        @JvmStatic
        fun getInstance(): AdRemoteConfig {
            if (instance == null) {
                instance = AdRemoteConfig()
            }
            return instance!!
        }

        /**
         * To initialize a remote configuration with a context.
         */
        fun init(context: Context?): AdRemoteConfig {
            // A null context leaves appContext unchanged, so getContext falls through to its later
            // sources.
            if (context != null) {
                // Only the application context is stored, through a weak reference. Calling init
                // after the instance already exists updates this reference but does not rebuild
                // the defaults or refetch.
                appContext = WeakReference(context.applicationContext)
            }
            // Returns the same shared instance as getInstance, constructing it on the first call.
            return getInstance()
        }

        /**
         * 这是一个数组，包含了所有控制广告频率的配置变量名。
         * 当这些配置变量的值发生改变时，我们希望重置广告显示次数。
         */
        val showAdEveryNTimesKeys: Array<String?> = arrayOf<String?>(
            "show_ad_every_n_times_splash",
            "show_ad_every_n_times_special_card",
            "show_ad_every_n_times_new_card",
            "user_show_ad_every_n_times_daily_inter",
            "show_ad_every_n_times_finish_detail",
            "show_ad_every_n_times_exit_detail",
            "show_ad_every_n_times_continue",
            "show_ad_every_n_times_mywork_continue",
            "show_ad_every_n_times_preview_inter",
            "show_ad_every_n_times_hint",
            "show_ad_every_n_times_half_progress_exit",
            "show_ad_every_n_times_finish_part_inter",
            "show_ad_every_n_times_unlock_ugc",
            "show_ad_every_n_times_unlock_inter",
            "user_show_ad_every_n_times_game_restart",
            "show_ad_every_n_times_finish_native",
            "show_ad_every_n_times_event",
            "new_user_show_ad_every_n_times_splash",
            "new_user_show_ad_every_n_times_special_card",
            "new_user_show_ad_every_n_times_new_card",
            "new_user_show_ad_every_n_times_daily_inter",
            "new_user_show_ad_every_n_times_finish_detail",
            "new_user_show_ad_every_n_times_exit_detail",
            "new_user_show_ad_every_n_times_continue",
            "new_user_show_ad_every_n_times_mywork_continue",
            "new_user_show_ad_every_n_times_hint",
            "new_user_show_ad_every_n_times_half_progress_exit",
            "new_user_show_ad_every_n_times_finish_part_inter",
            "new_user_show_ad_every_n_times_unlock_ugc",
            "new_user_show_ad_every_n_times_unlock_inter",
            "new_user_show_ad_every_n_times_game_restart",
            "new_user_show_ad_every_n_times_finish_native",
            "new_user_show_ad_every_n_times_event",
        )
    }
}
