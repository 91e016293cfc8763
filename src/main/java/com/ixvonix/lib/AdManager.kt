/*
 * Turns ad keys into unit ids, checks whether ads are ready, and preloads and shows ads for a
 * named placement. getAdId resolves a key through AdIdResolver the first time and keeps the result
 * in adIdCache; the overload without a context picks the first context it can find. hasReadyAd,
 * isAdReady, preloadAd and showAd branch on each AdWrapper's type. App-open ads go through the
 * application's AppOpenManager, and the other formats go through the shared AdController instance.
 * preloadAd and showAd log request, click and show events only for placements that getSuffix maps
 * to a suffix, and isMaxAdSource reads a remote config key per placement to tell whether its ad
 * source is "max".
 */
package com.ixvonix.lib

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.norsalix.art.FindDifferencesApplication
import com.norsalix.art.ad.AppOpenManager
import java.util.HashMap

/**
 * 广告管理器
 */
object AdManager {
    val TAG: String = "n72"

    /**
     * 广告 ID 缓存
     */
    val adIdCache: HashMap<String, String> = HashMap()

    /**
     * 获取广告 ID
     *
     * @param context 上下文
     * @param adName 广告 key
     * @return 广告 ID，找不到时为空字符串
     */
    @JvmStatic
    fun getAdId(context: Context, adName: String): String {
        // A cache hit returns without calling AdIdResolver; only a miss resolves the key and
        // stores the result.
        var value = adIdCache[adName]
        if (value == null) {
            value = AdIdResolver.resolve(context, adName)
            // A null from the resolver is not cached, so the next call for the same key tries to
            // resolve it again.
            if (value != null) {
                // Copied into a non-null val so the block passed to synchronized captures a fixed
                // String rather than the mutable var.
                val resolved: String = value
                synchronized(adIdCache) {
                    adIdCache.put(adName, resolved)
                }
            }
        }
        // Callers get an empty string, never null, when neither the cache nor the resolver has an
        // id for the key.
        return value ?: ""
    }

    /**
     * 使用当前可用的上下文获取广告 ID
     *
     * @param adName 广告 key
     * @return 广告 ID，找不到时为空字符串
     */
    @JvmStatic
    fun getAdId(adName: String): String {
        // Takes the context from ContextHolder.contextRef if it is still set, then
        // Utils.getContext(), then the application singleton; the final !! throws if that instance
        // is null too. preloadAd uses the same chain.
        val context: Context = ContextHolder.contextRef?.get() ?: Utils.getContext() ?: FindDifferencesApplication.instance!!
        return getAdId(context, adName)
    }

    /** The ad id of the key adName (getAdId), as the ad code asks for it. */
    @JvmStatic
    fun loadAdId(adName: String): String = getAdId(adName)

    /** The ad id keys whose ids are read once at start (AppInitCoroutine): the list below. */
    val keys: List<String>
        get() = loadAdId

    /** The ids read for those keys: the cache getAdId reads first. */
    val cachedValues: HashMap<String, String>
        get() = adIdCache

    /** The ad formats of AdWrapper.type under the short names the checks below use. */
    private object Type {
        /**
         * Every when below compares AdWrapper.type against these five aliases, so a wrapper of any
         * other type lands in an empty else branch and is skipped.
         */
        val ADMOB_APP_OPEN = AdType.AD_TYPE_ADMOB_APP_OPEN_AD
        val ADMOB_INT = AdType.AD_TYPE_ADMOB_INS_AD
        val ADMOB_RV = AdType.AD_TYPE_ADMOB_REWARD_AD
        val ADMOB_NATIVE = AdType.AD_TYPE_ADMOB_NATIVE_AD
        val ADMOB_BANNER = AdType.AD_TYPE_ADMOB_BANNER_AD
    }

    /**
     * Holds key names to pass to getAdId, not ids; keys returns this same list. The getter on keys
     * reads the property when it is called, so declaring it earlier in the object does not matter.
     */
    val loadAdId: List<String> = listOf(
            "admob_reward_ad_get_hint",
            "admob_ad_id_enter_detail_new_1_ins",
            "admob_ad_id_enter_detail_new_2_ins",
            "admob_ad_id_enter_detail_new_3_ins",
            "admob_native_ad_detail_banner_1",
            "admob_native_ad_detail_banner_2",
            "admob_native_ad_detail_banner_3",
            "admob_banner_ad_detail_banner_1",
            "admob_ad_id_enter_list_activity_1",
            "admob_ad_id_enter_list_activity_2",
            "admob_ad_id_enter_list_activity_3",
            "admob_native_ad_rectangle",
            "max_ad_id_rv_hint",
            "max_ad_id_inter_enter",
            "max_ad_id_inter_splash"
    )

    /**
     * Forwards to getSuffix unchanged.
     */
    @JvmStatic
    fun getAdPlaceSuffix(adPlace: String): String? = getSuffix(adPlace)

    /**
     * Maps a placement to the fragment placed inside event names. For example, "hint" gives
     * "_Hint", so preloadAd logs "Inter_Hint_Request". Any placement not listed returns null, and
     * no event is logged for it.
     */
    @JvmStatic
    fun getSuffix(adPlace: String): String? = when (adPlace) {
        "finish" -> "_Finish"
        "coin_bonus" -> "_Coin_Bonus"
        "splash" -> "_OpenScreen"
        "unlock_new" -> "_NewCard"
        "unlock" -> "_SpecialCard"
        "my_work_continue" -> "_MyWork_Continue"
        "continue" -> "_Continue"
        "back" -> "_Back"
        "hint" -> "_Hint"
        "achievement" -> "_Achievement"
        else -> null
    }

    /**
     * 广告是否准备好了
     *
     * @param activity  Activity
     * @param adWrappers 广告列表
     * @return true 准备好了
     */
    @JvmStatic
    fun hasReadyAd(activity: Activity, adWrappers: List<AdWrapper>): Boolean {
        // Returns at the first wrapper, of any supported type, that reports ready. An empty list,
        // or one with nothing ready, ends with false.
        for (adWrapper: AdWrapper in adWrappers) {
            when (adWrapper.type) {
                Type.ADMOB_APP_OPEN -> {
                    val application: Application? = activity.getApplication()
                    // The app-open check needs the activity's application to be
                    // FindDifferencesApplication with a non-null appOpenManager; otherwise this
                    // wrapper counts as not ready.
                    val app: FindDifferencesApplication? = if (application is FindDifferencesApplication) application else null
                    val `is`: Boolean = if (app != null) {
                        val manager: AppOpenManager? = app.appOpenManager
                        if (manager == null) false else manager.isAdAvailable(adWrapper.adId)
                    } else false
                    if (`is`) return true
                }
                Type.ADMOB_INT -> if (AdController.Holder.instance.isInterstitialReady(adWrapper.adId)) return true
                Type.ADMOB_RV -> if (AdController.Holder.instance.isRewardedReady(adWrapper.adId)) return true
                Type.ADMOB_NATIVE -> {
                    val controller = AdController.Holder.instance
                    // Native and banner readiness needs both the global AdConfig.isEnabled switch
                    // and a loaded entry under the wrapper's id in the controller's map.
                    // Interstitial and rewarded rely on the controller's own checks.
                    val nativeReady: Boolean = AdConfig.isEnabled && controller.nativeAds[adWrapper.adId] != null
                    if (nativeReady) return true
                }
                Type.ADMOB_BANNER -> {
                    val controller = AdController.Holder.instance
                    val bannerReady: Boolean = AdConfig.isEnabled && controller.bannerAds[adWrapper.adId] != null
                    if (bannerReady) return true
                }
                else -> { }
            }
            continue
        }
        return false
    }

    /**
     * 广告是否准备好了（只检查列表中的第一个广告）
     *
     * @param activity  Activity
     * @param adWrappers 广告列表
     * @return true 准备好了
     */
    @JvmStatic
    fun isAdReady(activity: Activity, adWrappers: List<AdWrapper>): Boolean {
        // Only the first wrapper is checked. For [interstitial not ready, rewarded ready] this
        // returns false, where hasReadyAd returns true; an empty list returns false.
        if (!adWrappers.isEmpty()) {
            val adWrapper: AdWrapper = adWrappers.get(0)

            when (adWrapper.type) {
                Type.ADMOB_APP_OPEN -> {
                    val application: Application? = activity.getApplication()
                    val app: FindDifferencesApplication? = if (application is FindDifferencesApplication) application else null
                    val `is`: Boolean = if (app != null) {
                        val manager: AppOpenManager? = app.appOpenManager
                        if (manager == null) false else manager.isAdAvailable(adWrapper.adId)
                    } else false
                    if (`is`) return true
                }
                Type.ADMOB_INT -> if (AdController.Holder.instance.isInterstitialReady(adWrapper.adId)) return true
                Type.ADMOB_RV -> if (AdController.Holder.instance.isRewardedReady(adWrapper.adId)) return true
                Type.ADMOB_NATIVE -> {
                    val controller = AdController.Holder.instance
                    val nativeReady: Boolean = AdConfig.isEnabled && controller.nativeAds[adWrapper.adId] != null
                    if (nativeReady) return true
                }
                Type.ADMOB_BANNER -> {
                    val controller = AdController.Holder.instance
                    val bannerReady: Boolean = AdConfig.isEnabled && controller.bannerAds[adWrapper.adId] != null
                    if (bannerReady) return true
                }
                else -> { }
            }
        }
        return false
    }

    /**
     * 预加载广告接口
     *
     * @param activity  Activity
     * @param adPlace    广告场景名称
     * @param adWrappers 广告列表
     */
    @JvmStatic
    fun preloadAd(activity: Activity, adPlace: String, adWrappers: List<AdWrapper>) {
        // The loader decides when startLoading runs for each wrapper and reports the outcome
        // through onSuccess or onFail. This method only wires the callback and starts the loader.
        val helper = AdWrapperLoader(adWrappers)
        helper.adLoadCallback = object : AdWrapperLoader.AdLoadCallback {
            override fun startLoading(wrapper: AdWrapper?, listener: AdController.AdListener?) {
                // A null wrapper is reported to the listener as a failure, and nothing is loaded.
                if (wrapper == null) {
                    listener?.onAdFailed("No ad wrapper")
                    return
                }

                when (wrapper.type) {
                    Type.ADMOB_BANNER -> {
                        val controller = AdController.Holder.instance
                        // Banners load on the fallback context chain rather than on the passed
                        // activity, and the listener is not passed to loadBannerAd.
                        val contextBanner: Context = ContextHolder.contextRef?.get() ?: Utils.getContext() ?: FindDifferencesApplication.instance!!
                        controller.loadBannerAd(contextBanner, wrapper.adId, false)
                    }
                    Type.ADMOB_APP_OPEN -> {
                        val application: Application? = activity.getApplication()
                        val app: FindDifferencesApplication? = if (application is FindDifferencesApplication) application else null
                        // If the application is not FindDifferencesApplication or has no manager,
                        // nothing is fetched and the listener is not called.
                        if (app != null) {
                            val manager: AppOpenManager? = app.appOpenManager
                            manager?.fetchAd(wrapper.adId, listener)
                        }
                    }
                    Type.ADMOB_RV -> {
                        val controller = AdController.Holder.instance
                        val loadPayload: String = wrapper.adId
                        val callbackPayload: AdController.AdListener? = listener
                        val contextPayload: Activity = activity
                        val loadRequest: AdRequest = AdRequest.Builder().build()
                        // The rewarded load runs on the activity itself. RewardedLoadCallback
                        // receives the controller, listener, activity and id to handle the result.
                        RewardedAd.load(contextPayload, loadPayload, loadRequest,
                                RewardedLoadCallback(controller, callbackPayload, contextPayload, loadPayload))
                        if (AdConfig.isDebug) {
                            AdLogger.logAdLoading("rv $loadPayload")
                        }
                    }
                    Type.ADMOB_INT -> {
                        val controller = AdController.Holder.instance
                        val contextInt: Context = ContextHolder.contextRef?.get() ?: Utils.getContext() ?: FindDifferencesApplication.instance!!

                        val s1: String = wrapper.adId
                        // An empty id only logs an error; the listener is not notified in that
                        // case.
                        if (!TextUtils.isEmpty(s1)) {
                            // With ads disabled, the controller is told through onAdDisabled and
                            // the listener gets a failure instead of a load.
                            if (!AdConfig.isEnabled) {
                                controller.onAdDisabled()
                                listener?.onAdFailed("Ad Not Enabled")
                            } else {
                                if (!TextUtils.isEmpty(s1)) {
                                    // An interstitial already held in the controller's map under
                                    // this id is reported as loaded at once, and no second one is
                                    // requested.
                                    val ad: InterstitialAd? = controller.interstitialAds.get(s1)
                                    if (ad == null) {
                                        val loadCallback = InterstitialLoadCallback(controller, listener, s1)
                                        val loadRequest2: AdRequest = AdRequest.Builder().build()
                                        InterstitialAd.load(contextInt, s1, loadRequest2, loadCallback)
                                    } else {
                                        listener?.onAdLoaded(ad)
                                    }
                                } else {
                                    listener?.onAdFailed("context or admob_ad_unit_id is null")
                                }
                            }
                        } else {
                            Log.e("MADAdController", "preLoadInterstitialAd: $s1")
                        }
                    }
                    Type.ADMOB_NATIVE -> {
                        val controller = AdController.Holder.instance
                        val contextNative: Context = ContextHolder.contextRef?.get() ?: Utils.getContext() ?: FindDifferencesApplication.instance!!
                        val nativeAdId: String = wrapper.adId
                        // The empty-id check and the loadNativeAd call run while holding the
                        // controller's monitor, and no listener is passed on.
                        synchronized(controller) {
                            if (!TextUtils.isEmpty(nativeAdId)) {
                                controller.loadNativeAd(contextNative, nativeAdId, null, true)
                            }
                        }
                    }
                    else -> { }
                }
            }

            // Success and failure log the same event name, Inter<suffix>_Request, and differ only
            // in the result parameter. Both are skipped when adPlace has no suffix, and both say
            // admob whatever the wrapper type.
            override fun onSuccess(o: Any?, wrapper: AdWrapper?) {
                val suffix: String? = getSuffix(adPlace)
                if (suffix != null) {
                    val eventName: String = "Inter" + suffix + "_Request"
                    val params: Bundle = Bundle()
                    params.putString("result", "success")
                    params.putString("adType", "admob")
                    Analytics.logEvent(eventName, params)
                }
            }

            override fun onFail(s: String?) {
                val suffix: String? = getSuffix(adPlace)
                if (suffix != null) {
                    val eventName: String = "Inter" + suffix + "_Request"
                    val params: Bundle = Bundle()
                    params.putString("result", "fail")
                    params.putString("adType", "admob")
                    Analytics.logEvent(eventName, params)
                }
            }
        }
        helper.start()
    }

    /**
     * 显示广告接口
     *
     * @param activity  Activity
     * @param adPlace    广告场景名称
     * @param adWrappers 广告列表
     * @return true 显示了，false 未显示
     */
    @JvmStatic
    fun showAd(activity: Activity, adPlace: String, adWrappers: List<AdWrapper>, callback: AdController.AdListener?): Boolean {
        // Forwards every event to the caller's listener unchanged. Clicks also log
        // Inter<suffix>_Click when the placement has a suffix; with a null callback, only that
        // click event happens.
        val userInitiated: AdController.AdListener = object : AdController.AdListener {
            override fun onAdClosed() {
                callback?.onAdClosed()
            }

            override fun onAdShowed() {
                callback?.onAdShowed()
            }

            override fun onAdImpression() {
                callback?.onAdImpression()
            }

            override fun onAdFailed(s: String?) {
                callback?.onAdFailed(s)
            }

            override fun onAdClicked() {
                callback?.onAdClicked()
                val suffix: String? = getSuffix(adPlace)
                if (suffix != null) {
                    val eventName: String = "Inter" + suffix + "_Click"
                    val clickPayload: Bundle = Bundle()
                    clickPayload.putString("adType", "admob")
                    Analytics.logEvent(eventName, clickPayload)
                }
            }

            override fun onAdLoaded(o: Any?) {
                callback?.onAdLoaded(o)
            }

            override fun onAdFailedToShow(i: Int, s: String?) {
                callback?.onAdFailedToShow(i, s)
            }

            override fun onUserEarnedReward() {
                callback?.onUserEarnedReward()
            }
        }

        // Tries wrappers in list order and returns true at the first one shown, or false if none
        // could be shown.
        with(adWrappers) {
            for (adWrapper: AdWrapper in this) {
                when (adWrapper.type) {
                    Type.ADMOB_APP_OPEN -> {
                        val application: Application? = activity.getApplication()
                        val app: FindDifferencesApplication? = if (application is FindDifferencesApplication) application else null
                        if (app != null) {
                            val appOpenId: String = adWrapper.adId
                            val manager: AppOpenManager? = app.appOpenManager
                            val shown: Boolean
                            if (manager != null) {
                                // If an ad is already showing or none is available for this id,
                                // fetchAd runs with no listener and this wrapper counts as not
                                // shown.
                                if (!manager.isShowingAd && manager.isAdAvailable(appOpenId)) {
                                    val appOpenAd: AppOpenAd? = manager.loadedAds.get(appOpenId)?.ad
                                    if (appOpenAd != null) {
                                        // The ad is shown on the manager's current activity, not
                                        // on the activity passed in; if the manager has none, the
                                        // next wrapper is tried.
                                        val currentActivity: Activity? = manager.currentActivity
                                        if (currentActivity != null) {
                                            // Set before show() so the callback, holding the
                                            // manager, the id and the forwarding listener, is in
                                            // place when the ad opens.
                                            appOpenAd.fullScreenContentCallback = AppOpenShowCallback(manager, appOpenId, userInitiated)
                                            appOpenAd.show(currentActivity)
                                            shown = true
                                        } else {
                                            shown = false
                                        }
                                    } else {
                                        shown = false
                                    }
                                } else {
                                    manager.fetchAd(appOpenId, null)
                                    shown = false
                                }
                            } else {
                                shown = false
                            }
                            if (shown) return true
                        }
                    }
                    Type.ADMOB_RV -> {
                        val controller = AdController.Holder.instance
                        // When the controller reports a rewarded ad ready, a new RewardedAd.load
                        // is started with RewardedShowCallback, and true is returned before that
                        // load completes. The raw callback is passed, not the click-logging
                        // wrapper.
                        if (controller.isRewardedReady(adWrapper.adId)) {
                            val adIdRV: String = adWrapper.adId
                            val loadCallbackImpl: AdController.AdListener? = callback
                            RewardedAd.load(activity, adIdRV, AdRequest.Builder().build(), RewardedShowCallback(controller, adIdRV, loadCallbackImpl, activity))
                            return true
                        }
                    }
                    Type.ADMOB_INT -> {
                        val controller = AdController.Holder.instance
                        val adIdInt: String = adWrapper.adId
                        var result: Boolean = false
                        // All three must hold: ads enabled, a non-empty id and a ready
                        // interstitial in the controller.
                        if (AdConfig.isEnabled && !TextUtils.isEmpty(adIdInt) && controller.isInterstitialReady(adIdInt)) {
                            // remove takes the ad out of the controller's map, so this instance
                            // cannot be shown twice, and a later preloadAd for this id will
                            // request a new one.
                            val interstitialAd: InterstitialAd? = controller.interstitialAds.remove(adIdInt)
                            if (interstitialAd != null) {
                                // Set before show() so the ad's full-screen events go to
                                // MyFullScreenContentCallback, built with the controller and the
                                // forwarding listener.
                                interstitialAd.fullScreenContentCallback = MyFullScreenContentCallback(controller, userInitiated)
                                interstitialAd.show(activity)
                                if (AdConfig.isDebug) {
                                    AdLogger.logAdShown("in $adIdInt")
                                }
                                result = true
                            }
                        }
                        // Only a shown interstitial logs Inter<suffix>_Show; the app-open and
                        // rewarded branches return without this event.
                        if (result) {
                            val logEventSuffix: String? = getSuffix(adPlace)
                            if (logEventSuffix != null) {
                                val eventName: String = "Inter" + logEventSuffix + "_Show"
                                val logParams: Bundle = Bundle()
                                logParams.putString("adType", "admob")
                                Analytics.logEvent(eventName, logParams)
                            }
                            return true
                        }
                    }
                    else -> { }
                }
                continue
            }
        }
        return false
    }

    @JvmStatic
    fun isMaxAdSource(pos: String): Boolean {
        // Creates the shared AdRemoteConfig on first use, so later calls reuse the same instance.
        if (AdRemoteConfig.instance == null) {
            AdRemoteConfig.instance = AdRemoteConfig()
        }
        val remoteConfig: AdRemoteConfig = AdRemoteConfig.instance!!
        // Maps a placement name to its remote config key; for example, "hint" gives
        // "mediation_source_reward_hint". An unknown placement gives null.
        val key: String? = when (pos) {
            "splash" -> "mediation_source_splash_inter"
            "back" -> "mediation_source_inter_back"
            "restart" -> "mediation_source_time_restart"
            "preview" -> "mediation_source_preview_inter"
            "enter" -> "mediation_source_inter_finish_continue"
            "finish" -> "mediation_source_inter_finish"
            "finish_section" -> "mediation_source_finish_part_inter"
            "half_progress" -> "mediation_source_half_progress_exit"
            "hint" -> "mediation_source_reward_hint"
            "continue" -> "mediation_source_reward_game_continue"
            "unlock" -> "mediation_source_rv_unlock"
            "daily_quest" -> "mediation_source_rv_dailyquest"
            "coin_bonus" -> "mediation_source_double_finish_reward"
            "achievement" -> "mediation_source_rv_honor"
            "banner" -> "mediation_source_banner"
            "my_work_continue" -> "mediation_source_inter_mywork_continue"
            "playing_time" -> "mediation_source_time_spend_reward"
            "remove_watermark" -> "mediation_source_remove_watermark"
            else -> null
        }
        // Falls back to "ads" when the placement is unknown or its key has no entry in defaults.
        // Otherwise the remote value is read with that default, so only a value of exactly "max"
        // makes this return true.
        val adSource: String = if (key != null && remoteConfig.defaults.containsKey(key)) remoteConfig.getStringValue(key, remoteConfig.defaults.get(key) as String) else "ads"
        return "max" == adSource
    }
}
