/*
 * Maps an ad location name to an ordered list of ad entries, each pairing an id from
 * AdManager.loadAdId with an AdType. Most locations return a fixed list. The list-entry,
 * exit-detail and finish-detail locations instead consult the AdRemoteConfig singleton, creating
 * it if absent, to pick the format or to turn ads off. Every call builds a new list. An unknown
 * location, an unmatched remote format or a switch that is off gives an empty list, never null.
 */
package com.ixvonix.lib

import android.text.TextUtils

object AdLocationRepository {

    @JvmStatic
    fun getAdsForLocation(adLocation: String): List<AdType2> {
        // Locations match by exact, case-sensitive string equality, so a misspelled name falls
        // through to the empty else branch.
        return when (adLocation) {
            "ad_location_enter_list_activity" -> {
                // The instance is created on demand, so the lookup works even if nothing has set
                // up the remote config yet.
                if (AdRemoteConfig.instance == null) {
                    AdRemoteConfig.instance = AdRemoteConfig()
                }
                // This cannot be null, because the lines above just ensured an instance.
                val config = AdRemoteConfig.instance!!
                // splash_ad_type picks one of three formats. Its default must be in defaultValues
                // as a String, or the cast throws before any lookup.
                val adsType =
                    config.getStringValue(
                        "splash_ad_type",
                        config.defaultValues["splash_ad_type"] as String
                    )
                // A value that matches none of the three format names returns an empty list.
                when (adsType) {
                    "admob_native_ad" -> {
                        // Native format: three splash native ids in numbered order.
                        listOf(
                            AdType2(
                                AdManager.loadAdId("admob_native_ad_splash_1"),
                                AdType.AD_TYPE_ADMOB_NATIVE_AD
                            ),
                            AdType2(
                                AdManager.loadAdId("admob_native_ad_splash_2"),
                                AdType.AD_TYPE_ADMOB_NATIVE_AD
                            ),
                            AdType2(
                                AdManager.loadAdId("admob_native_ad_splash_3"),
                                AdType.AD_TYPE_ADMOB_NATIVE_AD
                            )
                        )
                    }

                    "admob_ins_ad" -> {
                        // Interstitial format: the list-activity ids, with the type resolved
                        // through AdType.fromValue rather than a constant.
                        listOf(
                            AdType2(
                                AdManager.loadAdId("admob_ad_id_enter_list_activity_1"),
                                AdType.fromValue("admob_ins_ad")
                            ),
                            AdType2(
                                AdManager.loadAdId("admob_ad_id_enter_list_activity_2"),
                                AdType.fromValue("admob_ins_ad")
                            ),
                            AdType2(
                                AdManager.loadAdId("admob_ad_id_enter_list_activity_3"),
                                AdType.fromValue("admob_ins_ad")
                            )
                        )
                    }

                    "admob_app_open_ad" -> {
                        // App-open format: three app-open ids in numbered order.
                        listOf(
                            AdType2(
                                AdManager.loadAdId("admob_app_open_ad_1"),
                                AdType.AD_TYPE_ADMOB_APP_OPEN_AD
                            ),
                            AdType2(
                                AdManager.loadAdId("admob_app_open_ad_2"),
                                AdType.AD_TYPE_ADMOB_APP_OPEN_AD
                            ),
                            AdType2(
                                AdManager.loadAdId("admob_app_open_ad_3"),
                                AdType.AD_TYPE_ADMOB_APP_OPEN_AD
                            )
                        )
                    }

                    else -> listOf()
                }
            }

            "ad_location_enter" -> {
                // A fixed list of three interstitial ids; remote config is not read for this
                // location.
                listOf(
                    AdType2(
                        AdManager.loadAdId("admob_ad_id_enter_detail_new_1_ins"),
                        AdType.fromValue("admob_ins_ad")
                    ),
                    AdType2(
                        AdManager.loadAdId("admob_ad_id_enter_detail_new_2_ins"),
                        AdType.fromValue("admob_ins_ad")
                    ),
                    AdType2(
                        AdManager.loadAdId("admob_ad_id_enter_detail_new_3_ins"),
                        AdType.fromValue("admob_ins_ad")
                    )
                )
            }

            "ad_location_continue" -> {
                // A single reward ad. This location and ad_location_hint resolve the same id key,
                // admob_reward_ad_get_hint.
                listOf(
                    AdType2(
                        AdManager.loadAdId("admob_reward_ad_get_hint"),
                        AdType.AD_TYPE_ADMOB_REWARD_AD
                    )
                )
            }

            "ad_location_half_progress" -> {
                // Three interstitial ids, using the AD_TYPE_ADMOB_INS_AD constant directly.
                listOf(
                    AdType2(
                        AdManager.loadAdId("admob_ad_id_half_progress_1_ins"),
                        AdType.AD_TYPE_ADMOB_INS_AD
                    ),
                    AdType2(
                        AdManager.loadAdId("admob_ad_id_half_progress_2_ins"),
                        AdType.AD_TYPE_ADMOB_INS_AD
                    ),
                    AdType2(
                        AdManager.loadAdId("admob_ad_id_half_progress_3_ins"),
                        AdType.AD_TYPE_ADMOB_INS_AD
                    )
                )
            }

            "ad_location_finish_section" -> {
                // Same shape as the half-progress case, with the finish-section ids.
                listOf(
                    AdType2(
                        AdManager.loadAdId("admob_ad_id_finish_section_1_ins"),
                        AdType.AD_TYPE_ADMOB_INS_AD
                    ),
                    AdType2(
                        AdManager.loadAdId("admob_ad_id_finish_section_2_ins"),
                        AdType.AD_TYPE_ADMOB_INS_AD
                    ),
                    AdType2(
                        AdManager.loadAdId("admob_ad_id_finish_section_3_ins"),
                        AdType.AD_TYPE_ADMOB_INS_AD
                    )
                )
            }

            "ad_location_hint" -> {
                listOf(
                    AdType2(
                        AdManager.loadAdId("admob_reward_ad_get_hint"),
                        AdType.AD_TYPE_ADMOB_REWARD_AD
                    )
                )
            }

            "ad_location_preview" -> {
                // Three preview interstitial ids, also using the type constant.
                listOf(
                    AdType2(
                        AdManager.loadAdId("admob_ad_id_preview_1_ins"),
                        AdType.AD_TYPE_ADMOB_INS_AD
                    ),
                    AdType2(
                        AdManager.loadAdId("admob_ad_id_preview_2_ins"),
                        AdType.AD_TYPE_ADMOB_INS_AD
                    ),
                    AdType2(
                        AdManager.loadAdId("admob_ad_id_preview_3_ins"),
                        AdType.AD_TYPE_ADMOB_INS_AD
                    )
                )
            }

            "ad_location_exit_detail" -> {
                // A two-step remote check. show_exit_detail_ad must be on, with an empty remote
                // value falling back to the default. Only then is exit_detail_ad_type read to pick
                // the format.
                if (AdRemoteConfig.instance == null) {
                    AdRemoteConfig.instance = AdRemoteConfig()
                }
                val config = AdRemoteConfig.instance!!
                // The default is read separately so that an empty remote value can fall back to it
                // in the check below.
                val defaultShowAd = config.defaultValues["show_exit_detail_ad"] as String
                val showAd = config.getStringValue("show_exit_detail_ad", defaultShowAd)
                // An empty remote value falls back to the default
                if (if (!TextUtils.isEmpty(showAd)) "on".equals(showAd, ignoreCase = true)
                    else "on".equals(defaultShowAd, ignoreCase = true)
                ) {
                    val exitDetailAdType =
                        config.getStringValue(
                            "exit_detail_ad_type",
                            config.defaultValues["exit_detail_ad_type"] as String
                        )
                    // Example: with the switch on, "admob_native_ad" yields three native entries
                    // and "admob_ins_ad" yields one interstitial entry. With the switch off, the
                    // result is an empty list whatever the type.
                    when (exitDetailAdType) {
                        "admob_native_ad" -> {
                            listOf(
                                AdType2(
                                    AdManager.loadAdId("admob_ad_id_exit_detail_1"),
                                    AdType.fromValue("admob_native_ad")
                                ),
                                AdType2(
                                    AdManager.loadAdId("admob_ad_id_exit_detail_2"),
                                    AdType.fromValue("admob_native_ad")
                                ),
                                AdType2(
                                    AdManager.loadAdId("admob_ad_id_exit_detail_3"),
                                    AdType.fromValue("admob_native_ad")
                                )
                            )
                        }

                        "admob_ins_ad" -> {
                            // This format uses only the first interstitial id, unlike the three
                            // native ids.
                            val adId = AdManager.loadAdId("admob_ad_id_exit_detail_1_ins")
                            // Finds the type by its value string. If no AdType matches,
                            // AD_TYPE_INVALID is used and the exception is only printed, not
                            // thrown, so the caller still gets a one-element list.
                            val insAdType = AdType.values().firstOrNull { it.value == "admob_ins_ad" }
                                ?: AdType.AD_TYPE_INVALID.also {
                                    IllegalArgumentException("Invalid ad type string admob_ins_ad")
                                        .printStackTrace()
                                }
                            listOf(
                                AdType2(
                                    adId,
                                    insAdType
                                )
                            )
                        }

                        else -> {
                            // An unrecognised format gives an empty list even though the switch is
                            // on.
                            listOf()
                        }
                    }
                } else {
                    // The switch is off, so this location has no ads.
                    listOf()
                }
            }

            "ad_location_finish_detail" -> {
                // Same two-step check as the exit-detail case, using the finish-detail keys and
                // ids.
                if (AdRemoteConfig.instance == null) {
                    AdRemoteConfig.instance = AdRemoteConfig()
                }
                val config = AdRemoteConfig.instance!!
                val defaultShowAd = config.defaultValues["show_finish_detail_ad"] as String
                val showAd = config.getStringValue("show_finish_detail_ad", defaultShowAd)
                // An empty remote value falls back to the default
                if (if (!TextUtils.isEmpty(showAd)) "on".equals(showAd, ignoreCase = true)
                    else "on".equals(defaultShowAd, ignoreCase = true)
                ) {
                    // The format key is read only after the switch is found on.
                    val finishDetailAdType =
                        config.getStringValue(
                            "finish_detail_ad_type",
                            config.defaultValues["finish_detail_ad_type"] as String
                        )
                    when (finishDetailAdType) {
                        "admob_native_ad" -> {
                            listOf(
                                AdType2(
                                    AdManager.loadAdId("admob_ad_id_finish_detail_1"),
                                    AdType.fromValue("admob_native_ad")
                                ),
                                AdType2(
                                    AdManager.loadAdId("admob_ad_id_finish_detail_2"),
                                    AdType.fromValue("admob_native_ad")
                                ),
                                AdType2(
                                    AdManager.loadAdId("admob_ad_id_finish_detail_3"),
                                    AdType.fromValue("admob_native_ad")
                                )
                            )
                        }

                        "admob_ins_ad" -> {
                            val adId = AdManager.loadAdId("admob_ad_id_finish_detail_1_ins")
                            // Same lookup with fallback as the exit-detail interstitial: no match
                            // yields AD_TYPE_INVALID and a printed stack trace.
                            val insAdType = AdType.values().firstOrNull { it.value == "admob_ins_ad" }
                                ?: AdType.AD_TYPE_INVALID.also {
                                    IllegalArgumentException("Invalid ad type string admob_ins_ad")
                                        .printStackTrace()
                                }
                            listOf(
                                AdType2(
                                    adId,
                                    insAdType
                                )
                            )
                        }

                        else -> listOf()
                    }
                } else {
                    listOf()
                }

            }

            "ad_location_achievement" -> {
                // The achievement, playing-time, daily-quest, coin-bonus and remove-watermark
                // locations each return one reward ad entry.
                listOf(
                    AdType2(
                        AdManager.loadAdId("admob_reward_ad_achievement"),
                        AdType.AD_TYPE_ADMOB_REWARD_AD
                    )
                )
            }

            "ad_location_playing_time" -> {
                listOf(
                    AdType2(
                        AdManager.loadAdId("admob_reward_ad_playing_time"),
                        AdType.AD_TYPE_ADMOB_REWARD_AD
                    )
                )
            }

            "ad_location_daily_quest" -> {
                listOf(
                    AdType2(
                        AdManager.loadAdId("admob_reward_ad_daily_quest"),
                        AdType.AD_TYPE_ADMOB_REWARD_AD
                    )
                )
            }

            "ad_location_coin_bonus" -> {
                listOf(
                    AdType2(
                        AdManager.loadAdId("admob_coin_bonus_ad"),
                        AdType.AD_TYPE_ADMOB_REWARD_AD
                    )
                )
            }

            "ad_location_enter_daily" -> {
                // Returns an empty list, the same result as an unknown location.
                listOf()
            }

            "ad_location_remove_watermark" -> {
                listOf(
                    AdType2(
                        AdManager.loadAdId("admob_reward_ad_remove_watermark"),
                        AdType.AD_TYPE_ADMOB_REWARD_AD
                    )
                )
            }

            else -> listOf()
        }
    }
}
