/*
 * Tests the shop, a fragment tagged "store" that the home screen and the playground open. Product
 * details and prices come from the billing client. Buy clicks are read back from the
 * "BillingClient" log as launchBillingFlow lines. Purchases seeded in FakeBillingStore before
 * startGame are read at start-up: the test checks which of them are stored in the purchase table
 * and which set the static BillingStates. Because those states are static, purchases are cleared
 * before and after every test.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.FakeBillingStore;
import com.android.billingclient.api.Purchase;
import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.database.MyAppDataBase;
import com.norsalix.art.database.entity.IabInfo;
import com.norsalix.art.view.ShopItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop opened from the home screen, a buy through the
 * billing stand-in (which answers unpaid), and what only purchases the billing client reports
 * grant.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void freshStart() {
        StagePlayer.reset();
        // BillingStates live in static LiveData, so a grant from an earlier test would otherwise
        // still be true here.
        StagePlayer.forgetPurchases();
    }

    @After
    public void forgetPurchases() {
        // Also clears after the test, so a purchase granted here does not carry into tests of
        // other classes.
        StagePlayer.forgetPurchases();
    }

    @Test
    public void shopFromHomeListsItsItemsWithPricesAndABuyGrantsNothing() throws Exception {
        MainActivity main = StagePlayer.startGame();
        main.findViewById(R.id.iv_open_store).performClick();
        StoreActivity store = awaitStore(main);
        // Prices are filled in only after billingLiveData holds the product details, so the helper
        // waits for them first.
        StagePlayer.await("the products the billing client describes",
                () -> store.billingViewModel.billingLiveData.getValue() != null);

        assertItem(store.shopItem1, "x12", "$ 1.99");
        assertItem(store.shopItem2, "x50", "$ 5.99");
        assertItem(store.shopItem3, main.getString(R.string.unlimited), "$ 9.99");
        // The timers are on sale only while the countdown is on (remote default: off).
        assertEquals(View.GONE, store.clTimerItemContainer.getVisibility());
        assertTrue(store.tvRemoveAd.isShown());
        assertTrue(store.tvRemoveAd.getText().toString().endsWith("$ 6.99"));

        // The hint count is taken before buying, so it can be compared after the cancelled flows.
        int hints = hintModel(main).getHints();
        store.shopItem1.performClick();
        store.tvRemoveAd.performClick();
        // About 10 rounds of 100 ms looper time, so both buy clicks can reach the billing client.
        StagePlayer.idle(10);
        List<String> flows = billingFlows();
        // The flows are in click order: index 0 is the 12-hint item and index 1 is remove-ads,
        // each shown with its product id in brackets.
        assertTrue("no buy reached the billing client: " + flows, flows.get(0).contains("[1.99usd_12hints]"));
        assertTrue(flows.get(1).contains("[6.99_remove_ads]"));
        // The stand-in's answer (cancelled): nothing granted, nothing stored, nothing pending.
        assertEquals(hints, hintModel(main).getHints());
        // A cancelled answer must leave no stored row, no pending purchase event and no waiting
        // callback, and ads must stay on.
        assertTrue(storedPurchases().isEmpty());
        assertNull(store.billingViewModel.purchaseItemSingleLiveEvent.getValue());
        assertTrue(store.billingViewModel.iabRepository.pendingCallbacks.isEmpty());
        assertTrue(AdConfig.enabled);
    }

    @Test
    public void removeAdsOwnedByTheAccountIsStoredAndTurnsAdsOff() throws Exception {
        // purchaseState 0 is taken here as a completed purchase, as the pending case below uses 4.
        FakeBillingStore.addPurchaseForTest("inapp", purchase(SkuUtils.SKU_REMOVE_ADS, "t4-remove-ads", 0));
        StagePlayer.startGame();
        // An empty list counts as a value for await, so the supplier maps it to null to keep
        // polling.
        List<IabInfo> rows = StagePlayer.await("the purchase stored", () -> {
            List<IabInfo> stored = storedPurchases();
            return stored.isEmpty() ? null : stored;
        });
        // Exactly one row, carrying the product id and token of the seeded purchase.
        assertEquals(1, rows.size());
        assertEquals(SkuUtils.SKU_REMOVE_ADS, rows.get(0).skuId);
        assertEquals("t4-remove-ads", rows.get(0).purchaseToken);
        // The level without ads that follows is AdPlacementsTest's removeAdsBoughtLeavesTheLevelWithoutAds.
        StagePlayer.await("the ads switched off", () -> !AdConfig.enabled);
    }

    @Test
    public void playgroundsShopAndStoreButtonsOpenTheShop() throws Exception {
        // Starts a stage with InLevelHelpersTest's helper and works from the playground's
        // activity.
        PlaygroundFragment playground = InLevelHelpersTest.startStage(InLevelHelpersTest.prefs().edit());
        FragmentActivity main = playground.requireActivity();
        playground.btnShop.performClick();
        awaitStore(main).dismiss();
        // The dismissed shop has to leave the fragment manager first, or the next awaitStore could
        // return the old one.
        StagePlayer.await("the shop to close", () -> main.getSupportFragmentManager().findFragmentByTag("store") == null);
        playground.ivOpenStore.performClick();
        awaitStore(main);
    }

    /**
     * Only a completed purchase the billing client reports is kept and grants: a pending one
     * neither, and a kept unlimited-hints purchase stops the store selling hints.
     */
    @Test
    public void onlyCompletedReportedPurchasesAreKept() throws Exception {
        FakeBillingStore.addPurchaseForTest("inapp", purchase(SkuUtils.SKU_REMOVE_ADS, "t4-pending", 4));
        // One purchase is pending (4) and one is completed (0); only the completed one may be
        // stored and grant.
        FakeBillingStore.addPurchaseForTest("inapp", purchase(SkuUtils.SKU_UNLIMITED_HINTS, "t4-hints", 0));
        MainActivity main = StagePlayer.startGame();
        StagePlayer.await("the unlimited hints", () -> Boolean.TRUE.equals(BillingStates.hasUnlimitedHints.getValue()));
        List<IabInfo> rows = storedPurchases();
        assertEquals(1, rows.size());
        assertEquals(SkuUtils.SKU_UNLIMITED_HINTS, rows.get(0).skuId);
        // The pending remove-ads purchase grants nothing, so ads stay enabled.
        assertFalse(Boolean.TRUE.equals(BillingStates.hasRemovedAds.getValue()));
        assertTrue(AdConfig.enabled);

        main.findViewById(R.id.iv_shop).performClick();
        StoreActivity store = awaitStore(main);
        // shopItem2 is the 50-hint item; once hints are unlimited, the shop answers with a toast
        // instead of a billing flow.
        store.shopItem2.performClick();
        StagePlayer.idle();
        assertEquals(main.getString(R.string.toast_message_already_unlimited_hints), ShadowToast.getTextOfLatestToast());
        assertTrue(billingFlows().isEmpty());
    }

    /**
     * Builds the purchase from its JSON fields; for example, token "t4-hints" with state 0 gives
     * purchaseState 0 in the JSON.
     */
    static Purchase purchase(String sku, String token, int state) throws Exception {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":" + state + "}", "");
    }

    /**
     * The shop is found by the "store" tag and returned only once its view exists.
     */
    static StoreActivity awaitStore(FragmentActivity activity) {
        return StagePlayer.await("the shop", () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("store");
            return f instanceof StoreActivity && f.getView() != null ? (StoreActivity) f : null;
        });
    }

    static void assertItem(ShopItemView item, String count, String price) {
        assertTrue(item.isShown());
        assertEquals(count, item.countText.getText().toString());
        assertEquals(price, item.priceText.getText().toString());
    }

    /**
     * Scoped to the activity, so repeated calls give the same ViewModel for that activity.
     */
    static HintRewardViewModel hintModel(FragmentActivity activity) {
        return new androidx.lifecycle.ViewModelProvider(activity, new HintRewardViewModelFactory(activity.getApplication()))
                .get(HintRewardViewModel.class);
    }

    static List<IabInfo> storedPurchases() {
        try {
            // The DAO is read off the main thread with StagePlayer's 10-second limit, and any
            // failure is wrapped as an assertion error.
            return StagePlayer.query(() -> MyAppDataBase.getInstance().iabInfoDao().getAll());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The purchase flows the billing stand-in was asked to launch (its log). */
    static List<String> billingFlows() {
        List<String> flows = new ArrayList<>();
        // Keeps only the launch lines of the BillingClient tag, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingClient")) {
            if (item.msg.startsWith("launchBillingFlow")) {
                flows.add(item.msg);
            }
        }
        return flows;
    }
}
