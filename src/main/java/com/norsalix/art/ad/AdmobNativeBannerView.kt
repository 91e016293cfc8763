/*
 * Shows a banner slot on a detail screen, filled either by a MaxAdView or by an AdWrapperLoader
 * that works through a list of AdWrapper entries with an AdBannerPresenter. Construction inflates
 * the layout, picks the path from AdRemoteConfig's mediationMaxBanner value and starts the first
 * load. Finished ad views are placed into the container through showAdView. On the loader path an
 * AdRefreshTimer drives refreshing; on the MAX path the MaxAdView's own auto refresh does. Both
 * are paused and resumed by setVisibility and lifecycle events, and onDestroy releases the timer,
 * the MaxAdView and the loader's callbacks.
 */
package com.norsalix.art.ad

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.applovin.mediation.ads.MaxAdView
import com.free.finddifference.spot.differences.game.R
import com.google.android.gms.ads.AdSize
import com.ixvonix.lib.AdBannerPresenter
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdLogger
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdRefreshTimer
import com.ixvonix.lib.AdRemoteConfig
import com.ixvonix.lib.AdRevenue
import com.ixvonix.lib.AdTrackingState
import com.ixvonix.lib.AdType
import com.ixvonix.lib.AdWrapper
import com.ixvonix.lib.AdWrapperLoader
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.BannerAdListener
import com.ixvonix.lib.RotateViewTask
import com.ixvonix.lib.dp2px
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import im.amomo.loading.LoadingIndicatorView

import org.json.JSONException
import org.json.JSONObject

import java.util.concurrent.TimeUnit

/**
 * The view must be added as an observer of a lifecycle for onAny and onDestroy to fire; nothing
 * else in the class calls onDestroy's cleanup.
 */
open class AdmobNativeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * Null if the inflated layout lacks ad_placeholder; every use goes through safe calls, so a
     * missing container means loads and shows place nothing.
     */
    val adContainer: FrameLayout?
    @JvmField
    val loadingView: LoadingIndicatorView?
    var maxAdView: MaxAdView? = null
    /**
     * Created on the first non-MAX load and reused afterwards, so getAdList is read only once per
     * view; onDestroy clears it.
     */
    var adLoader: AdWrapperLoader? = null
    @JvmField
    var currentAdItem: AdWrapper? = null
    @JvmField
    var adCache: Any? = null
    /** The native ad on show (adCache), as the main screen reads it. */
    var nativeAd: Any?
        get() = adCache
        set(value) {
            adCache = value
        }
    /**
     * Set false only when AdConfig turns ads off globally; the view is then hidden and no load or
     * timer is ever started.
     */
    var adEnabled: Boolean = true

    var refreshTimer: AdRefreshTimer? = null

    init {
        inflate(context, R.layout.detail_banner_ad, this)
        adContainer = findViewById(R.id.ad_placeholder)
        loadingView = findViewById(R.id.ad_loading)
        if (!AdConfig.enabled) {
            adEnabled = false
            visibility = GONE
        } else {
            // The timer exists only off the MAX path, since MaxAdView refreshes through
            // startAutoRefresh. loadAd also needs an Activity context for MAX, so a non-Activity
            // context under max takes the loader path with no timer.
            if (AdRemoteConfig.getInstance().mediationMaxBanner != "max") {
                if (getRefreshEnable()) {
                    refreshTimer = AdRefreshTimer(refreshInterval)
                    refreshTimer?.listener = object : AdRefreshTimer.RefreshListener {
                        override fun onRefresh() {
                            // Each tick goes back through loadAd, which calls load again on the
                            // same loader.
                            loadAd(context)
                        }
                    }
                }
            }
            loadAd(context)
        }
    }

    /**
     * Open hook; a subclass returning false gets one load and no periodic refresh.
     */
    open fun getRefreshEnable(): Boolean {
        return true
    }

    /**
     * Seconds between refreshes, from the remote key banner_ad_refresh_interval_sec with the
     * bundled default as fallback. It is read once, when the timer is built, so later config
     * changes don't reach an existing view.
     */
    open val refreshInterval: Long
        get() {
            val remoteConfig = AdRemoteConfig.getInstance()
            return remoteConfig.getLongValue(
                "banner_ad_refresh_interval_sec",
                remoteConfig.defaultValues["banner_ad_refresh_interval_sec"] as Long
            )
        }

    private val bannerAdSize: AdSize
        get() {
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            val widthPixels = displayMetrics.widthPixels.toFloat()
            // in landscape the banner is rotated, so its width follows the screen height
            val adWidth = ((if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                displayMetrics.heightPixels.toFloat() else widthPixels) / displayMetrics.density).toInt()
            // Width goes in as dp: in landscape a 1080 px height at density 2.75 gives 392, and
            // the adaptive anchored size picks a height for that width.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }

    /**
     * Chooses MAX only when the context is an Activity and remote config says max. Otherwise it
     * loads through the cached loader.
     */
    fun loadAd(context: Context) {
        if (context is Activity && AdRemoteConfig.getInstance().mediationMaxBanner == "max") {
            if (maxAdView != null) {
                // The previous MaxAdView is destroyed before a replacement is built, so at most
                // one is alive per view.
                maxAdView?.destroy()
            }
            val adUnitId = maxBannerAdUnitId
            val adView = MaxAdView(adUnitId, context)
            maxAdView = adView
            adView.setListener(BannerAdListener(this, context))
            val heightPx = resources.getDimension(R.dimen.banner_height).toInt()
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
            adView.layoutParams = params
            adView.setBackgroundColor(Color.TRANSPARENT)
            loadingView?.visibility = VISIBLE
            adContainer?.run {
                removeAllViews()
                addView(adView, 0)
            }
            // Added hidden while the loading indicator shows; the slot stays blank until something
            // makes adView visible.
            adView.visibility = GONE
            adView.setRevenueListener(AdRevenue.createRevenueListener())
            adView.loadAd()
            if (AdTrackingState.enabled) {
                AdLogger.logAdLoading("max banner $adUnitId")
            }
            val bundle: Bundle = Analytics.bundleOf("network", "max")
            AnalyticsLogger.logEvent("BannerAd_Request", bundle)
        } else {
            var loader = adLoader
            if (loader == null) {
                val adList = getAdList()
                loader = AdWrapperLoader(adList)
                adLoader = loader
                // The presenter is attached once and gets the same list that was handed to the
                // loader.
                loader.presenter = AdBannerPresenter(this, adList, context)
            }
            loader.load()
        }
    }

    /**
     * Hides the loading indicator and replaces whatever the container held with adView. In
     * landscape it first reshapes the container and the ad.
     */
    fun showAdView(adView: View, logTag: String, adType: AdType) {
        loadingView?.visibility = GONE
        adContainer?.run {
            removeAllViews()
            addView(adView, 0)
            if (this@AdmobNativeBannerView.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val adLayoutParams = adView.layoutParams as FrameLayout.LayoutParams
                if (AdType.AD_TYPE_ADMOB_NATIVE_AD != adType) {
                    /**
                     * other banners are rotated by 270 degrees
                     * to fit the narrow container in landscape
                     */
                    val layoutParams = layoutParams as FrameLayout.LayoutParams
                    // The container is narrowed to 50 dp. The ad gets the container's current
                    // height as its width before being turned on its side.
                    layoutParams.width = this@AdmobNativeBannerView.context.dp2px(50)
                    this.layoutParams = layoutParams
                    adLayoutParams.height = this@AdmobNativeBannerView.context.dp2px(50)
                    adLayoutParams.width = height
                    adView.layoutParams = adLayoutParams
                    adView.rotation = 270f
                    // Rotation is about the view's centre, so it is shifted back into place. With
                    // a width of 300 px and a height of 150 px, the offset is 75: after rotating,
                    // x spans 75..225 and y spans -75..225. Moving by (-75, +75) gives 0..150 by
                    // 0..300, matching the container.
                    val offsetX = (adLayoutParams.width - adLayoutParams.height) / 2
                    adView.translationX = (-offsetX).toFloat()
                    adView.translationY = offsetX.toFloat()
                } else {
                    /**
                     * the rotated native banner
                     * need additional configs
                     */
                    adLayoutParams.width = this@AdmobNativeBannerView.context.dp2px(50)
                    adView.layoutParams = adLayoutParams
                    adView.requestLayout()
                    val textContainer: LinearLayout = adView.findViewById(R.id.nb_ad_text)
                    // Posted rather than run directly, so the rotation task runs after this call
                    // and the requestLayout above have returned.
                    textContainer.post(RotateViewTask(this@AdmobNativeBannerView, textContainer))
                }
            }
            if (AdTrackingState.enabled) {
                AdLogger.logAdShown("${adType.value} $logTag")
            }
        }
    }

    /**
     * Same as assigning visibilityListener; a setter method for callers that use one.
     */
    fun setOnVisibilityChangeListener(visibilityListener: VisibilityListener?) {
        this.visibilityListener = visibilityListener
    }

    var visibilityListener: VisibilityListener? = null

    override fun setVisibility(visibility: Int) {
        // Read before super, so a hidden-to-visible change can be told apart from a repeated
        // VISIBLE call.
        val wasVisible = getVisibility() == VISIBLE
        super.setVisibility(visibility)
        // The listener is told on every call, even when the value did not change.
        visibilityListener?.onVisibilityChanged()
        if (visibility != VISIBLE) {
            refreshTimer?.cancel()
            maxAdView?.stopAutoRefresh()
        } else {
            refreshTimer?.run {
                // Drops any pending tick before posting, so only one refresh is queued and the
                // countdown restarts from a full interval.
                handler.removeCallbacks(refreshTask)
                handler.postDelayed(refreshTask, TimeUnit.SECONDS.toMillis(intervalSeconds))
                // A fresh load happens only on a real transition; a repeated VISIBLE only resets
                // the countdown.
                if (!wasVisible) {
                    loadAd(this@AdmobNativeBannerView.context)
                }
            }
            maxAdView?.startAutoRefresh()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny(
        @Suppress("UNUSED_PARAMETER")
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Branches on the event's enum position, so they depend on the declaration order of
        // Lifecycle.Event; every other event falls through.
        when (event.ordinal) {
            // resume refreshing while visible
            1 -> {
                // Resumes only while visible, so a hidden banner stays paused across lifecycle
                // changes.
                if (visibility == View.VISIBLE) {
                    refreshTimer?.run {
                        handler.postDelayed(refreshTask, TimeUnit.SECONDS.toMillis(intervalSeconds))
                    }
                    maxAdView?.startAutoRefresh()
                }
            }
            // pause refreshing
            4 -> {
                refreshTimer?.cancel()
                maxAdView?.stopAutoRefresh()
            }
            else -> Unit
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Everything is nulled after release, so later setVisibility or onAny calls find nothing
        // to restart.
        refreshTimer?.cancel()
        refreshTimer = null
        currentAdItem = null
        maxAdView?.destroy()
        maxAdView = null

        // Listeners of pending callbacks are cleared, so a load that finishes after destroy has no
        // listener left to reach.
        adLoader?.run {
            presenter = null
            for (callback in callbacks) {
                callback.listener = null
            }
            callbacks.clear()
        }
        adLoader = null
    }

    /**
     * Open so subclasses can supply another list; called only when adLoader is first created.
     */
    open fun getAdList(): List<AdWrapper> {
        return detailBannerAdList
    }

    companion object {
        /** The banner size of view, for the AdMob banner loads of its presenter. */
        @JvmStatic
        fun bannerSizeFor(view: AdmobNativeBannerView): AdSize = view.bannerAdSize

        /** Puts adView into view's container; a missing view (nothing cached) puts nothing. */
        @JvmStatic
        fun showAdView(view: AdmobNativeBannerView, adView: View?, logTag: String, adType: AdType) {
            if (adView != null) {
                view.showAdView(adView, logTag, adType)
            }
        }

        @JvmField
        val initialAdList: List<AdWrapper>

        @JvmField
        val detailBannerAdList: List<AdWrapper>

        @JvmField
        val nativeAdList: List<AdWrapper>

        @JvmField
        val bannerAdList: List<AdWrapper>

        @JvmField
        val maxBannerAdUnitId: String

        /**
         * Runs once, when the class is first used, so every ad id below is read from AdManager a
         * single time per process.
         */
        init {
            initialAdList = run {
                val initialAdList: List<AdWrapper>
                val adUnitId = AdManager.loadAdId("admob_banner_ad_ob_default_config")
                // Parsing fills these in order, so a failure keeps whatever was read before it.
                // For example, a config with adId but no adType leaves adType empty and yields an
                // empty list.
                var adType: String? = ""
                var adId: String? = ""
                try {
                    val adIdJson = JSONObject(adUnitId)
                    adId = adIdJson.getString("adId")
                    adType = adIdJson.getString("adType")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                initialAdList = if (adId.isNullOrEmpty()) {
                    emptyList()
                } else {
                    // Only these five type strings pass. For example, adType admob_banner_ad with
                    // a non-empty adId becomes a one-entry list.
                    if (adType.isNullOrEmpty() ||
                        (adType != "admob_app_open_ad" &&
                                adType != "admob_native_ad" &&
                                adType != "admob_ins_ad" &&
                                adType != "admob_banner_ad" &&
                                adType != "admob_reward_ad")
                    ) {
                        emptyList()
                    } else {
                        // A listed string with no matching AdType value is logged and kept as
                        // AD_TYPE_INVALID rather than dropped.
                        val type = AdType.values().find {
                            it.value == adType
                        } ?: kotlin.run {
                            IllegalArgumentException("Invalid ad type string $adType").printStackTrace()
                            AdType.AD_TYPE_INVALID
                        }
                        // adId is non-null here, since isNullOrEmpty returned false above.
                        listOf(AdWrapper(adId!!, type))
                    }
                }
                initialAdList
            }
            // Order as given to the loader: three native keys with a banner key in second place.
            // Entries without a type use AdWrapper's default.
            detailBannerAdList = listOf(
                AdWrapper(AdManager.loadAdId("admob_native_ad_detail_banner_1")),
                AdWrapper(
                    AdManager.loadAdId("admob_banner_ad_detail_banner_1"),
                    AdType.AD_TYPE_ADMOB_BANNER_AD
                ),
                AdWrapper(AdManager.loadAdId("admob_native_ad_detail_banner_2")),
                AdWrapper(AdManager.loadAdId("admob_native_ad_detail_banner_3"))
            )

            // The three native detail keys alone, in the same order as in detailBannerAdList.
            nativeAdList = listOf(
                AdWrapper(AdManager.loadAdId("admob_native_ad_detail_banner_1")),
                AdWrapper(AdManager.loadAdId("admob_native_ad_detail_banner_2")),
                AdWrapper(AdManager.loadAdId("admob_native_ad_detail_banner_3"))
            )

            // Banner keys 1 to 3, each typed explicitly as a banner.
            bannerAdList = listOf(
                AdWrapper(
                    AdManager.loadAdId("admob_banner_ad_detail_banner_1"),
                    AdType.AD_TYPE_ADMOB_BANNER_AD
                ),
                AdWrapper(
                    AdManager.loadAdId("admob_banner_ad_detail_banner_2"),
                    AdType.AD_TYPE_ADMOB_BANNER_AD
                ),
                AdWrapper(
                    AdManager.loadAdId("admob_banner_ad_detail_banner_3"),
                    AdType.AD_TYPE_ADMOB_BANNER_AD
                )
            )

            // Unit id used for every MaxAdView this class creates.
            maxBannerAdUnitId = AdManager.loadAdId("max_banner_ad_detail_banner")
        }
    }

    /**
     * Called from setVisibility on each visibility call, whether or not the value changed.
     */
    interface VisibilityListener {
        fun onVisibilityChanged()
    }
}
