package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.FakeBillingStore;
import com.android.billingclient.api.Purchase;
import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.FindDifferencesApplication;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.ShowFullScreenAdActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.activity.fragment.FinishFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The ad placements of the game's own ad code, on the ad stand-ins: splash, resume, the level's
 * entry interstitial and its banner (the rewarded hint is InLevelHelpersTest's). Remote switches are set the game's own
 * way, as remote-config overrides (prefFirebaseForceValue_<key> in "misc_prefs").
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementsTest {

    @Before
    public void resetAdState() {
        StagePlayer.reset();
        // Static state of the ad layer that outlives one test's application.
        StagePlayer.resetRemoteConfig();
        AdConfig.enabled = true;
        ShowFullScreenAdActivity.shouldShowAd = true;
        AdGatedActivity.shouldShowAd = false;
        AdGatedActivity.Companion.setLastStopTime(0);
        AdController.Holder.instance.interstitialAds.clear();
        AdPlacementManager.enterAd = null;
        AdPlacementManager.hintRewardedAd = null;
        StagePlayer.forgetPurchases();
    }

    @After
    public void forgetPurchases() {
        // The billing states are process-wide; a later test starts as an unpaid player again.
        StagePlayer.forgetPurchases();
        AdStatusManager.setAdEnabled(true);
    }

    /**
     * Starts the full-screen ad screen and checks that it showed an ad: it holds its place (neither
     * closing nor opening the next screen) until the ad's close arrives on the main looper.
     */
    static Activity showAdScreen(Intent intent) {
        Activity ad = Robolectric.buildActivity(ShowFullScreenAdActivity.class, intent).create().get();
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(ad);
        assertFalse(ad.isFinishing());
        assertNull(shadowOf(ad).getNextStartedActivity());
        StagePlayer.idle();
        assertTrue(ad.isFinishing());
        return ad;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
    }

    /** A remote switch forced the game's own way (the developer tools' override). */
    static void force(String key, String value) {
        prefs().edit().putString("prefFirebaseForceValue_" + key, value).commit();
    }

    /** The next activity the given one starts, waited for. */
    static Intent next(Activity activity) {
        return StagePlayer.await("an activity started by " + activity.getClass().getSimpleName(),
                () -> shadowOf(activity).getNextStartedActivity());
    }

    /** A returning player (past the new-user hours), for whom the regular caps apply. */
    static void returningPlayer() {
        force("new_user_duration", "0");
    }

    @Test
    public void splashAdShowsBeforeTheMainScreenWhenItsSwitchIsOn() {
        returningPlayer();
        force("splash_ad_enable", "on");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent adScreen = next(splash);
        assertEquals(ShowFullScreenAdActivity.class.getName(), adScreen.getComponent().getClassName());
        Activity ad = showAdScreen(adScreen);
        assertEquals(MainActivity.class.getName(), next(ad).getComponent().getClassName());
    }

    /** A remove-ads owner's start shows no splash ad, though the switch is on. */
    @Test
    public void noSplashAdForARemoveAdsOwner() throws Exception {
        FakeBillingStore.addPurchaseForTest("inapp", StoreTest.purchase(SkuUtils.SKU_REMOVE_ADS, "t24-remove-ads", 0));
        returningPlayer();
        force("splash_ad_enable", "on");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void noSplashAdWhenItsSwitchIsOff() {
        returningPlayer();
        force("splash_ad_enable", "off");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    /** With no ad to show, the ad screen moves on to the main screen, and so it does the next time. */
    @Test
    public void theAdScreenWithoutAnAdMovesOnEachTime() {
        for (int i = 0; i < 2; i++) {
            Activity ad = Robolectric.buildActivity(ShowFullScreenAdActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), next(ad).getComponent().getClassName());
        }
    }

    @Test
    public void resumeAdAfterMoreThanThreeSecondsInTheBackground() throws Exception {
        returningPlayer();
        force("splash_ad_enable", "off");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(splash)).setup();
        force("splash_ad_enable", "on");
        FindDifferencesApplication app = (FindDifferencesApplication) RuntimeEnvironment.getApplication();
        // Home pressed, back at once: no ad.
        main.pause().stop();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        main.restart().resume();
        StagePlayer.idle();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // Home pressed, back after more than three seconds: the splash screen comes over the game,
        // loads the ad and hands it to the ad screen, which shows it and closes again.
        main.pause().stop();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        Thread.sleep(3100);
        main.restart().resume();
        Intent splashAgain = next(main.get());
        assertEquals(SplashActivity.class.getName(), splashAgain.getComponent().getClassName());
        Intent adScreen = next(Robolectric.buildActivity(SplashActivity.class, splashAgain).setup().get());
        assertEquals(ShowFullScreenAdActivity.class.getName(), adScreen.getComponent().getClassName());
        assertNull(shadowOf(showAdScreen(adScreen)).getNextStartedActivity());
    }

    @Test
    public void bannerIsThereOnlyWhileALevelIsOpen() throws Exception {
        MainActivity main = StagePlayer.startGame();
        View banner = main.findViewById(R.id.ad_view);
        assertEquals(View.GONE, banner.getVisibility());
        main.findViewById(R.id.iv_preview).performClick();
        PlaygroundFragment level = StagePlayer.awaitPlayground(main);
        assertEquals(View.VISIBLE, banner.getVisibility());
        StagePlayer.await("a banner ad", () -> ((ViewGroup) main.findViewById(R.id.ad_placeholder)).getChildCount() > 0);
        level.btnBack.performClick();
        StagePlayer.idle();
        ExitConfirmDialog exit = (ExitConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("exit_confirm");
        exit.btnExit.performClick();
        StagePlayer.awaitHome(main);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void enterInterstitialShowsAtTheLevelsEndWhenItsCapAllows() throws Exception {
        assertTrue(enterAdShownByALevel("1"));
    }

    @Test
    public void noEnterInterstitialWhenItsCapForbidsIt() throws Exception {
        assertFalse(enterAdShownByALevel("0"));
    }

    /**
     * Plays the first level with the entry interstitial's cap forced (0 never, 1 every time). On
     * entering, the game asks for the "enter" interstitial; when the level is over it shows it
     * before the finish screen if the cap allows. True if the loaded ad was taken and shown.
     */
    private static boolean enterAdShownByALevel(String everyNTimes) throws Exception {
        returningPlayer();
        force("splash_ad_enable", "off");
        force("show_ad_every_n_times_enter_detail", everyNTimes);
        MainActivity main = StagePlayer.startGame();
        StagePlayer.await("the entry interstitial loaded", () -> AdPlacementManager.INSTANCE.isAdReady("enter"));
        main.findViewById(R.id.iv_preview).performClick();
        assertTrue(StagePlayer.playStage(main) instanceof FinishFragment);
        return !AdPlacementManager.INSTANCE.isAdReady("enter");
    }

    @Test
    public void removeAdsBoughtLeavesTheLevelWithoutAds() throws Exception {
        FakeBillingStore.addPurchaseForTest("inapp", new Purchase("{\"productId\":\"6.99_remove_ads\","
                + "\"purchaseToken\":\"t2-remove-ads\",\"purchaseState\":0,\"acknowledged\":true}", ""));
        returningPlayer();
        force("splash_ad_enable", "off");
        force("show_ad_every_n_times_enter_detail", "1");
        MainActivity main = StagePlayer.startGame();
        StagePlayer.await("the purchase to turn ads off", () -> !AdConfig.enabled);
        // Whether the entry interstitial was loaded before the purchase was known: it stays so.
        boolean entryAdLoaded = AdPlacementManager.INSTANCE.isAdReady("enter");
        main.findViewById(R.id.iv_preview).performClick();
        StagePlayer.awaitPlayground(main);
        assertEquals(View.GONE, main.findViewById(R.id.ad_view).getVisibility());
        assertTrue(StagePlayer.playStage(main) instanceof FinishFragment);
        assertEquals(entryAdLoaded, AdPlacementManager.INSTANCE.isAdReady("enter"));
    }
}
