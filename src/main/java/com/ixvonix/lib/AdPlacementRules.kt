/*
 * Decides, for each named ad location, whether an ad should be shown now. It compares a remote
 * "show every N times" setting with a per-location skip counter kept in AdShownPrefs. shouldShowAd
 * reads N from AdRemoteConfig, using new-user or regular keys, and maps the location to a
 * preference key through getSkipTimesPrefKey. It then compares N with the stored count plus one,
 * and can save the increment when it declines. recordAdShown and resetAdShownCounts write the
 * counters through the same mapping, so adLocations and the mapping must stay in step.
 */
package com.ixvonix.lib

import android.content.Context

/**
 * Keeps no counters itself: the counts live in AdShownPrefs and the thresholds in the shared
 * AdRemoteConfig instance, which the checks create on demand.
 */
object AdPlacementRules {
    
    // 진실의 원천: 모든 위치 키를 여기에 정의
    @JvmField
    val adLocations = arrayOf(
        "ad_splash",                     // 0
        "ad_new_card",                   // 1
        "ad_special_card",               // 2
        "ad_daily_card",                 // 3
        "ad_finish_detail",              // 4
        "ad_enter_detail",               // 5
        "ad_exit_detail",                // 6
        "ad_continue",                   // 7
        "ad_my_work_continue",           // 8
        "ad_preview",                    // 9
        "ad_hint",                       // 10
        "ad_coin_bonus",                 // 11
        "ad_half_progress",              // 12
        "ad_finish_section",             // 13
        "ad_unlock_ugc",                 // 14
        "ad_unlock_inter",               // 15
        "ad_unlock_anim",                // 16
        "ad_restart",                    // 17
        "ad_finish_native",              // 18
        "ad_event"                       // 19
    )
    
    /**
     * Maps a location to the preference key holding its skip count. Each of the 20 entries of
     * adLocations has a case. Any other string, including a misspelled one, gives null, which
     * makes shouldShowAd return true and makes both reset methods skip it.
     */
    @JvmStatic
    fun getSkipTimesPrefKey(adLocation: String): String? {
        return when (adLocation) {
            "ad_splash" -> "prefAdSkipTimesSplash"
            "ad_daily_card" -> "prefAdSkipTimesDailyCard"
            "ad_new_card" -> "prefAdSkipTimesNewCard"
            "ad_special_card" -> "prefAdSkipTimesSpecialCard"
            "ad_finish_detail" -> "prefAdSkipTimesFinishDetail"
            "ad_enter_detail" -> "prefAdSkipTimesEnterDetail"
            "ad_exit_detail" -> "prefAdSkipTimesExitDetail"
            "ad_continue" -> "prefAdSkipTimesContinue"
            "ad_my_work_continue" -> "prefAdSkipTimesMyWorkContinue"
            "ad_preview" -> "prefAdSkipTimesPreview"
            "ad_hint" -> "prefAdSkipTimesHint"
            "ad_coin_bonus" -> "prefAdSkipTimesCoinBonus"
            "ad_half_progress" -> "prefAdSkipTimesHalfProgress"
            "ad_finish_section" -> "prefAdSkipTimesFinishSection"
            "ad_unlock_ugc" -> "prefAdSkipTimesUnlockUgc"
            "ad_unlock_inter" -> "prefAdSkipTimesUnlockInter"
            "ad_unlock_anim" -> "prefAdSkipTimesUnlockAnim"
            "ad_restart" -> "prefAdSkipTimesRestart"
            "ad_finish_native" -> "prefAdSkipTimesFinishNative"
            "ad_event" -> "prefAdSkipTimesEvent"
            else -> null
        }
    }
    
    /**
     * Returns whether the ad at adLocation should be shown. bUpdate decides whether a declined
     * check advances the stored skip count, so a caller that only wants to look can pass false.
     * The context is used only to read and write the counter.
     */
    @JvmStatic
    fun shouldShowAd(adLocation: String, bUpdate: Boolean, context: Context): Boolean {
        // 0번 = 보여주지 않기, 1번 = 매번 보여주기, 2번 = 1번 건너뛰기, 3번 = 2번 건너뛰기...
        val nAdIndex: Int = when (adLocation) {
            "ad_splash" -> {
                // Uses the shared config, creating and storing one first if none exists yet; every
                // config-reading branch below repeats this.
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                // New users read their own key, so their threshold can differ; most branches below
                // follow this same two-key pattern.
                val key = if (config.isNewUser()) {
                    "new_user_show_ad_every_n_times_splash"
                } else {
                    "show_ad_every_n_times_splash"
                }
                // The fallback comes from defaultValues and is cast to Long. Each key used here
                // needs a Long default there, or the cast throws before the remote value is read.
                val defaultValue = config.defaultValues[key] as Long
                // toInt() keeps only the low 32 bits, so a remote value beyond the Int range
                // changes; for example, 4294967297 becomes 1.
                config.getLongValue(key, defaultValue).toInt()
            }
            "ad_daily_card" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                // The regular-user key in this branch starts with user_ rather than show_ad_, as
                // in the restart branch; each name must match its config key exactly.
                val ret = if (config.isNewUser()) {
                    val key = "new_user_show_ad_every_n_times_daily_inter"
                    val defaultValue = config.defaultValues[key] as Long
                    config.getLongValue(key, defaultValue).toInt()
                } else {
                    val key = "user_show_ad_every_n_times_daily_inter"
                    val defaultValue = config.defaultValues[key] as Long
                    config.getLongValue(key, defaultValue).toInt()
                }
                ret
            }
            "ad_finish_detail" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_finish_detail", config.defaultValues["new_user_show_ad_every_n_times_finish_detail"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_finish_detail", config.defaultValues["show_ad_every_n_times_finish_detail"] as Long).toInt()
                }
            }
            "ad_enter_detail" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_enter_detail", config.defaultValues["new_user_show_ad_every_n_times_enter_detail"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_enter_detail", config.defaultValues["show_ad_every_n_times_enter_detail"] as Long).toInt()
                }
            }
            "ad_exit_detail" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_exit_detail", config.defaultValues["new_user_show_ad_every_n_times_exit_detail"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_exit_detail", config.defaultValues["show_ad_every_n_times_exit_detail"] as Long).toInt()
                }
            }
            "ad_continue" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_continue", config.defaultValues["new_user_show_ad_every_n_times_continue"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_continue", config.defaultValues["show_ad_every_n_times_continue"] as Long).toInt()
                }
            }
            "ad_my_work_continue" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_mywork_continue", config.defaultValues["new_user_show_ad_every_n_times_mywork_continue"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_mywork_continue", config.defaultValues["show_ad_every_n_times_mywork_continue"] as Long).toInt()
                }
            }
            "ad_preview" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_preview_inter", config.defaultValues["new_user_show_ad_every_n_times_preview_inter"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_preview_inter", config.defaultValues["show_ad_every_n_times_preview_inter"] as Long).toInt()
                }
            }
            "ad_hint" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                // Reads a dedicated getter instead of a key pair, so whether new users differ here
                // depends on AdRemoteConfig.
                config.getShowAdEveryNTimesHint().toInt()
            }
            "ad_coin_bonus" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                // Uses the same hint getter as ad_hint, so the two locations share one threshold
                // but keep separate counters.
                config.getShowAdEveryNTimesHint().toInt()
            }
            "ad_half_progress" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_half_progress_exit", config.defaultValues["new_user_show_ad_every_n_times_half_progress_exit"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_half_progress_exit", config.defaultValues["show_ad_every_n_times_half_progress_exit"] as Long).toInt()
                }
            }
            "ad_finish_section" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_finish_part_inter", config.defaultValues["new_user_show_ad_every_n_times_finish_part_inter"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_finish_part_inter", config.defaultValues["show_ad_every_n_times_finish_part_inter"] as Long).toInt()
                }
            }
            "ad_unlock_ugc" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_unlock_ugc", config.defaultValues["new_user_show_ad_every_n_times_unlock_ugc"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_unlock_ugc", config.defaultValues["show_ad_every_n_times_unlock_ugc"] as Long).toInt()
                }
            }
            "ad_unlock_inter" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_unlock_inter", config.defaultValues["new_user_show_ad_every_n_times_unlock_inter"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_unlock_inter", config.defaultValues["show_ad_every_n_times_unlock_inter"] as Long).toInt()
                }
            }
            "ad_unlock_anim" -> {
                // Fixed at 1 without consulting remote config, so once a counter exists this
                // location passes on every check.
                1
            }
            "ad_restart" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_game_restart", config.defaultValues["new_user_show_ad_every_n_times_game_restart"] as Long).toInt()
                } else {
                    config.getLongValue("user_show_ad_every_n_times_game_restart", config.defaultValues["user_show_ad_every_n_times_game_restart"] as Long).toInt()
                }
            }
            "ad_new_card" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_new_card", config.defaultValues["new_user_show_ad_every_n_times_new_card"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_new_card", config.defaultValues["show_ad_every_n_times_new_card"] as Long).toInt()
                }
            }
            "ad_special_card" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_special_card", config.defaultValues["new_user_show_ad_every_n_times_special_card"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_special_card", config.defaultValues["show_ad_every_n_times_special_card"] as Long).toInt()
                }
            }
            "ad_finish_native" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_finish_native", config.defaultValues["new_user_show_ad_every_n_times_finish_native"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_finish_native", config.defaultValues["show_ad_every_n_times_finish_native"] as Long).toInt()
                }
            }
            "ad_event" -> {
                val config = AdRemoteConfig.instance ?: AdRemoteConfig().also { AdRemoteConfig.instance = it }
                if (config.isNewUser()) {
                    config.getLongValue("new_user_show_ad_every_n_times_event", config.defaultValues["new_user_show_ad_every_n_times_event"] as Long).toInt()
                } else {
                    config.getLongValue("show_ad_every_n_times_event", config.defaultValues["show_ad_every_n_times_event"] as Long).toInt()
                }
            }
            else -> 1
        }
        
        // Zero disables the location outright, before any counter is read or written.
        if (0 == nAdIndex) {
            return false
        }
        
        // 해당 키에 저장된 기록이 없다면 true 반환
        val key = getSkipTimesPrefKey(adLocation) ?: return true
        // Nothing is written on this path, so the counter stays absent until something else stores
        // a value for the key.
        if (!AdShownPrefs.hasStoredSkipTimes(context, key)) {
            return true
        }
        
        // The stored value counts declined checks since the last reset, with 0 as the fallback.
        var nShownCount = AdShownPrefs.getSkipTimes(context, key, 0)
        nShownCount += 1  // 건너뛴 횟수 1 증가
        
        // With N = 3 and a stored 0, the first two checks give 1 and 2, decline, and save when
        // bUpdate is true. The third gives 3 and returns true. That path saves nothing, so the
        // count stays at 2 until recordAdShown resets it. N = 1, or any negative N, always passes.
        if (nAdIndex <= nShownCount) {
            return true
        } else {
            // With bUpdate false the count never advances, so repeated checks keep returning the
            // same answer.
            if (bUpdate) {
                AdShownPrefs.saveSkipTimes(context, key, nShownCount)
            }
            return false
        }
    }

    /**
     * Restarts a location's skip counter after its ad has been shown by passing 0 to
     * AdShownPrefs.resetSkipTimes. Locations without a mapping are ignored.
     */
    @JvmStatic
    fun recordAdShown(adLocation: String) {
        val key = getSkipTimesPrefKey(adLocation) ?: return
        AdShownPrefs.resetSkipTimes(key, 0)
    }
    
    /**
     * Passes adTotal to AdShownPrefs.resetSkipTimes for every location in adLocations, the same
     * call recordAdShown makes with 0.
     */
    @JvmStatic
    fun resetAdShownCounts(adTotal: Int) {
        for (location in adLocations) {
            val key = getSkipTimesPrefKey(location)
            // Every current entry of adLocations has a mapping, so this check matters only if an
            // entry is added without one.
            if (key != null) {
                AdShownPrefs.resetSkipTimes(key, adTotal)
            }
        }
    }
}
