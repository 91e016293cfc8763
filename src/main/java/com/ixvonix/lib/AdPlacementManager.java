/*
 * Keeps one pending ad object per named placement in static fields and routes the SubAdSystem
 * calls to them by a placement string such as "back" or "hint". loadAd builds a fresh
 * AppLovinInterstitial or RewardedAdManager for the placement, starts loading it with an ad unit
 * ID looked up by key, and stores it. isAdReady asks the stored ad whether it is ready, and showAd
 * takes the stored ad out of its field, clears that field and shows it. Because showAd empties the
 * slot, through this class a loaded ad is shown at most once, and loadAd must run again before the
 * next show of that placement. The "unlock" placement picks its interstitial or rewarded form from
 * AdRemoteConfig at each call, so load, check and show meet the same slot only while that config
 * answer stays the same. All state is static and shared by every caller, and no locking is done.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;

public final class AdPlacementManager implements SubAdSystem {
    /**
     * The shared instance; the ad slots below are static, so any other instance would see the same
     * slots.
     */
    public static final AdPlacementManager INSTANCE = new AdPlacementManager();
    /**
     * Interstitial slots, one per placement; each is null until loadAd runs for its placement and
     * becomes null again once showAd takes it.
     */
    public static AppLovinInterstitial enterAd;
    public static AppLovinInterstitial splashAd;
    public static AppLovinInterstitial backAd;
    public static AppLovinInterstitial previewAd;

    public static AppLovinInterstitial finishSectionAd;
    public static AppLovinInterstitial restartAd;
    public static AppLovinInterstitial halfProgressAd;
    public static AppLovinInterstitial finishAd;
    public static AppLovinInterstitial myWorkContinueAd;

    /**
     * Rewarded slots with the same lifecycle as the interstitial slots: filled by loadAd and
     * emptied by showAd.
     */
    public static RewardedAdManager coinBonusRewardedAd;
    public static RewardedAdManager continueRewardedAd;
    public static RewardedAdManager hintRewardedAd;
    public static RewardedAdManager removeWatermarkRewardedAd;
    public static RewardedAdManager achievementRewardedAd;

    /**
     * The unlock placement has two slots; AdRemoteConfig.isUnlockAdAbtestInter decides at each
     * call which one is read or written, and the other slot is left as it was.
     */
    public static RewardedAdManager unlockRewardedAd;
    public static AppLovinInterstitial unlockInterstitialAd;
    public static RewardedAdManager playingTimeRewardedAd;

    /**
     * Returns the stored ad's own isReady answer for the placement; an unknown type, a placement
     * never loaded, or one already taken by showAd leaves ad null and gives false.
     */
    @Override
    public boolean isAdReady(String type) {
        AbstractAd ad = null;
        switch (type) {
            case "back":
                ad = backAd;
                break;
            case "splash":
                ad = splashAd;
                break;
            case "enter":
                ad = enterAd;
                break;
            case "preview":
                ad = previewAd;
                break;
            case "finish_section":
                ad = finishSectionAd;
                break;
            case "restart":
                ad = restartAd;
                break;
            case "half_progress":
                ad = halfProgressAd;
                break;
            case "finish":
                ad = finishAd;
                break;
            case "my_work_continue":
                ad = myWorkContinueAd;
                break;
            case "coin_bonus":
                ad = coinBonusRewardedAd;
                break;
            case "hint":
                ad = hintRewardedAd;
                break;
            case "continue":
                ad = continueRewardedAd;
                break;
            case "remove_watermark":
                ad = removeWatermarkRewardedAd;
                break;
            case "achievement":
                ad = achievementRewardedAd;
                break;

            case "unlock":
                // The remote config is created on first need here, as it is in loadAd and showAd,
                // so any of the three can be called first.
                if (AdRemoteConfig.instance == null)
                    AdRemoteConfig.instance = new AdRemoteConfig();
                if (AdRemoteConfig.instance.isUnlockAdAbtestInter()) {
                    ad = unlockInterstitialAd;
                } else {
                    ad = unlockRewardedAd;
                }
                break;

            case "playing_time":
                ad = playingTimeRewardedAd;
                break;
        }
        if (ad != null) {
            return ad.isReady();
        }
        return false;
    }

    /**
     * Replaces the placement's slot with a new ad object even if an earlier one was still loading
     * or already loaded, so the earlier object is no longer reachable through this class; an
     * unknown type changes nothing.
     */
    @Override
    public void loadAd(Activity activity, String type, boolean autoReload, boolean isNativeExpress) {
        // isNativeExpress true bypasses the global AdConfig.enabled switch; with it false and ads
        // disabled, no slot is touched.
        if (!isNativeExpress && !AdConfig.enabled) {
            return;
        }
        switch (type) {
            case "back":
                AdPlacementManager.backAd = new AppLovinInterstitial("back");
                // The ad unit ID is looked up through AdManager.loadAdId with an inter key for
                // interstitial placements and an rv key for rewarded ones, and autoReload is
                // stored on the object after its load has been started.
                AdPlacementManager.backAd.loadAd(AdManager.loadAdId("max_ad_id_inter_back"), activity);
                if (AdPlacementManager.backAd != null)
                    AdPlacementManager.backAd.autoReload = autoReload;
                break;
            case "splash":
                AdPlacementManager.splashAd = new AppLovinInterstitial("splash");
                AdPlacementManager.splashAd.loadAd(AdManager.loadAdId("max_ad_id_inter_splash"), activity);
                if (AdPlacementManager.splashAd != null)
                    AdPlacementManager.splashAd.autoReload = autoReload;
                break;
            case "enter":
                AdPlacementManager.enterAd = new AppLovinInterstitial("enter");

                AdPlacementManager.enterAd.loadAd(AdManager.loadAdId("max_ad_id_inter_enter"), activity);

                if (AdPlacementManager.enterAd != null)
                    AdPlacementManager.enterAd.autoReload = autoReload;
                break;
            case "preview":
                AdPlacementManager.previewAd = new AppLovinInterstitial("preview");
                AdPlacementManager.previewAd.loadAd(AdManager.loadAdId("max_ad_id_inter_preview"), activity);
                if (AdPlacementManager.previewAd != null)
                    AdPlacementManager.previewAd.autoReload = autoReload;
                break;
            case "finish_section":
                AdPlacementManager.finishSectionAd = new AppLovinInterstitial("finish_section");
                AdPlacementManager.finishSectionAd.loadAd(AdManager.loadAdId("max_ad_id_inter_finish_section"), activity);
                if (AdPlacementManager.finishSectionAd != null)
                    AdPlacementManager.finishSectionAd.autoReload = autoReload;
                break;
            case "restart":
                AdPlacementManager.restartAd = new AppLovinInterstitial("enter");
                AdPlacementManager.restartAd.loadAd(AdManager.loadAdId("max_ad_id_inter_enter"), activity);
                if (AdPlacementManager.restartAd != null)
                    AdPlacementManager.restartAd.autoReload = autoReload;
                break;
            case "half_progress":
                AdPlacementManager.halfProgressAd = new AppLovinInterstitial("half_progress");
                AdPlacementManager.halfProgressAd.loadAd(AdManager.loadAdId("max_ad_id_inter_half_progress"), activity);
                if (AdPlacementManager.halfProgressAd != null)
                    AdPlacementManager.halfProgressAd.autoReload = autoReload;
                break;
            case "finish":
                AdPlacementManager.finishAd = new AppLovinInterstitial("finish");
                AdPlacementManager.finishAd.loadAd(AdManager.loadAdId("max_ad_id_inter_finish"), activity);
                if (AdPlacementManager.finishAd != null)
                    AdPlacementManager.finishAd.autoReload = autoReload;
                break;
            case "my_work_continue":
                AdPlacementManager.myWorkContinueAd = new AppLovinInterstitial("my_work_continue");
                AdPlacementManager.myWorkContinueAd.loadAd(AdManager.loadAdId("max_ad_id_inter_my_work_continue"), activity);
                if (AdPlacementManager.myWorkContinueAd != null)
                    AdPlacementManager.myWorkContinueAd.autoReload = autoReload;
                break;
            case "coin_bonus":
                AdPlacementManager.coinBonusRewardedAd = new RewardedAdManager("coin_bonus");
                AdPlacementManager.coinBonusRewardedAd.loadAd(AdManager.loadAdId("max_ad_id_rv_coin_bonus"), activity);
                if (AdPlacementManager.coinBonusRewardedAd != null)
                    AdPlacementManager.coinBonusRewardedAd.autoReload = autoReload;
                break;
            case "hint":
                AdPlacementManager.hintRewardedAd = new RewardedAdManager("hint");
                AdPlacementManager.hintRewardedAd.loadAd(AdManager.loadAdId("max_ad_id_rv_hint"), activity);
                if (AdPlacementManager.hintRewardedAd != null)
                    AdPlacementManager.hintRewardedAd.autoReload = autoReload;
                break;
            case "continue":
                AdPlacementManager.continueRewardedAd = new RewardedAdManager("continue");

                AdPlacementManager.continueRewardedAd.loadAd(AdManager.loadAdId("max_ad_id_rv_continue"), activity);
                if (AdPlacementManager.continueRewardedAd != null)
                    AdPlacementManager.continueRewardedAd.autoReload = autoReload;
                break;
            case "remove_watermark":
                AdPlacementManager.removeWatermarkRewardedAd = new RewardedAdManager("remove_watermark");

                AdPlacementManager.removeWatermarkRewardedAd.loadAd(AdManager.loadAdId("max_ad_id_rv_remove_watermark"), activity);
                if (AdPlacementManager.removeWatermarkRewardedAd != null)
                    AdPlacementManager.removeWatermarkRewardedAd.autoReload = autoReload;
                break;
            case "achievement":
                AdPlacementManager.achievementRewardedAd = new RewardedAdManager("achievement");

                AdPlacementManager.achievementRewardedAd.loadAd(AdManager.loadAdId("max_ad_id_rv_achievement"), activity);
                if (AdPlacementManager.achievementRewardedAd != null)
                    AdPlacementManager.achievementRewardedAd.autoReload = autoReload;
                break;
            case "unlock":
                // Only this placement sets AdRemoteConfig.appContext, and it does so before the
                // config may be created; it stores the application context rather than the
                // activity, held weakly.
                AdRemoteConfig.appContext = new WeakReference<>(activity.getApplicationContext());
                if (AdRemoteConfig.instance == null)
                    AdRemoteConfig.instance = new AdRemoteConfig();


                // isAdReady and showAd ask the same question later; if the answer changes in
                // between, they read the other slot, which may be empty.
                if (AdRemoteConfig.instance.isUnlockAdAbtestInter()) {
                    AdPlacementManager.unlockInterstitialAd = new AppLovinInterstitial("unlock");
                    AdPlacementManager.unlockInterstitialAd.loadAd(AdManager.loadAdId("max_ad_id_inter_unlock"), activity);
                    if (AdPlacementManager.unlockInterstitialAd != null)
                        AdPlacementManager.unlockInterstitialAd.autoReload = autoReload;
                } else {
                    AdPlacementManager.unlockRewardedAd = new RewardedAdManager("unlock");

                    AdPlacementManager.unlockRewardedAd.loadAd(AdManager.loadAdId("max_ad_id_rv_unlock"), activity);
                    if (AdPlacementManager.unlockRewardedAd != null)
                        AdPlacementManager.unlockRewardedAd.autoReload = autoReload;
                }
                break;
            case "playing_time":
                AdPlacementManager.playingTimeRewardedAd = new RewardedAdManager("playing_time");

                AdPlacementManager.playingTimeRewardedAd.loadAd(AdManager.loadAdId("max_ad_id_rv_playing_time"), activity);
                if (AdPlacementManager.playingTimeRewardedAd != null)
                    AdPlacementManager.playingTimeRewardedAd.autoReload = autoReload;
                break;
            default:
                break;
        }
    }

    /**
     * Attaches the listener and the autoReload flag to a rewarded ad that is already stored, so it
     * must follow loadAd for that placement; an empty slot is skipped without error, and
     * interstitial placement names fall to default and change nothing.
     */
    @Override
    public void setAdListener(String type, AdController.AdListener listener, boolean autoReload) {
        switch (type) {
            case "coin_bonus":
                if (AdPlacementManager.coinBonusRewardedAd != null)
                    AdPlacementManager.coinBonusRewardedAd.setListener(listener);
                if (AdPlacementManager.coinBonusRewardedAd != null)
                    AdPlacementManager.coinBonusRewardedAd.autoReload = autoReload;
                break;
            case "hint":
                if (AdPlacementManager.hintRewardedAd != null)
                    AdPlacementManager.hintRewardedAd.setListener(listener);
                if (AdPlacementManager.hintRewardedAd != null)
                    AdPlacementManager.hintRewardedAd.autoReload = autoReload;
                break;
            case "continue":
                if (AdPlacementManager.continueRewardedAd != null)
                    AdPlacementManager.continueRewardedAd.setListener(listener);
                if (AdPlacementManager.continueRewardedAd != null)
                    AdPlacementManager.continueRewardedAd.autoReload = autoReload;
                break;
            case "remove_watermark":
                if (AdPlacementManager.removeWatermarkRewardedAd != null)
                    AdPlacementManager.removeWatermarkRewardedAd.setListener(listener);
                if (AdPlacementManager.removeWatermarkRewardedAd != null)
                    AdPlacementManager.removeWatermarkRewardedAd.autoReload = autoReload;
                break;
            case "achievement":
                if (AdPlacementManager.achievementRewardedAd != null)
                    AdPlacementManager.achievementRewardedAd.setListener(listener);
                if (AdPlacementManager.achievementRewardedAd != null)
                    AdPlacementManager.achievementRewardedAd.autoReload = autoReload;
                break;
            case "unlock":
                if (AdPlacementManager.unlockRewardedAd != null)
                    AdPlacementManager.unlockRewardedAd.setListener(listener);
                if (AdPlacementManager.unlockRewardedAd != null)
                    AdPlacementManager.unlockRewardedAd.autoReload = autoReload;
                break;
            case "playing_time":
                if (AdPlacementManager.playingTimeRewardedAd != null)
                    AdPlacementManager.playingTimeRewardedAd.setListener(listener);
                if (AdPlacementManager.playingTimeRewardedAd != null)
                    AdPlacementManager.playingTimeRewardedAd.autoReload = autoReload;
                break;
            default:
                break;
        }
    }

    /**
     * Returns null without showing anything when ads are disabled and isNativeExpress is false;
     * otherwise it returns the ad it took from the slot, which is the same object it showed, or
     * null if the slot was empty or the type unknown.
     */
    @Override
    public AdHandle showAd(String type, boolean isNativeExpress, AdController.AdListener listener) {
        if (!isNativeExpress && !AdConfig.enabled) {
            return null;
        }
        AbstractAd ad = null;
        switch (type) {
            case "back":
                ad = backAd;
                // Clearing the slot before showing makes a later isAdReady for this placement
                // report false and a second showAd return null until loadAd runs again.
                AdPlacementManager.backAd = null;
                break;
            case "splash":
                ad = splashAd;
                AdPlacementManager.splashAd = null;
                break;
            case "enter":
                ad = enterAd;
                AdPlacementManager.enterAd = null;
                break;
            case "preview":
                ad = previewAd;
                AdPlacementManager.previewAd = null;
                break;
            case "finish_section":
                ad = finishSectionAd;
                AdPlacementManager.finishSectionAd = null;
                break;
            case "restart":
                ad = restartAd;
                AdPlacementManager.restartAd = null;
                break;
            case "half_progress":
                ad = halfProgressAd;
                AdPlacementManager.halfProgressAd = null;
                break;
            case "finish":
                ad = finishAd;
                AdPlacementManager.finishAd = null;
                break;
            case "my_work_continue":
                ad = myWorkContinueAd;
                AdPlacementManager.myWorkContinueAd = null;
                break;
            case "coin_bonus":
                ad = coinBonusRewardedAd;
                AdPlacementManager.coinBonusRewardedAd = null;
                break;
            case "hint":
                ad = hintRewardedAd;
                AdPlacementManager.hintRewardedAd = null;
                break;
            case "continue":
                ad = continueRewardedAd;
                AdPlacementManager.continueRewardedAd = null;
                break;
            case "remove_watermark":
                ad = removeWatermarkRewardedAd;
                AdPlacementManager.removeWatermarkRewardedAd = null;
                break;
            case "achievement":
                ad = achievementRewardedAd;
                AdPlacementManager.achievementRewardedAd = null;
                break;
            case "unlock":
                // Uses the same remote-config choice as loadAd, so the slot read here is the one
                // filled there only while that choice is unchanged.
                if (AdRemoteConfig.instance == null)
                    AdRemoteConfig.instance = new AdRemoteConfig();
                if (AdRemoteConfig.instance.isUnlockAdAbtestInter()) {
                    ad = unlockInterstitialAd;
                    AdPlacementManager.unlockInterstitialAd = null;
                } else {
                    ad = unlockRewardedAd;
                    AdPlacementManager.unlockRewardedAd = null;
                }
                break;

            case "playing_time":
                ad = playingTimeRewardedAd;
                AdPlacementManager.playingTimeRewardedAd = null;
                break;
        }

        if (ad != null) {
            // An exception from show is recorded in Crashlytics as a new RuntimeException carrying
            // only the message; the ad is still returned and its slot stays empty.
            try {
                ad.show(listener);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("SubAdSystemApplovin showAd exception " + e.getMessage()));
            }
        }
        return ad;
    }
}
