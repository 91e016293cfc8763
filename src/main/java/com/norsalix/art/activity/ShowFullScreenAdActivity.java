package com.norsalix.art.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.AdGatedActivity;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdPlacementRules;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.Utils;

/**
 * Splash activity, to show advertisement.
 */
public class ShowFullScreenAdActivity extends AppCompatActivity {
    /**
     * Static, so the value is shared across instances. It is cleared before an ad is attempted and
     * set again when the ad closes, no ad could be shown, or an OK result with request code 200 returns.
     */
    public static boolean shouldShowAd = true;

    public final void goToNextScreen() {
        // With this extra the screen only closes and turns off the gated activity's ad flag. It
        // never opens the main screen.
        if (getIntent().hasExtra("key_end_and_finish")) {
            AdGatedActivity.shouldShowAd = false;
            finish();
            return;
        }

        // All extras of the launching intent are passed on to the main screen.
        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
        finish();
    }

    public final AdCallbacks.AdListener2 adCallback = new AdCallbacks.AdListener2() {
        @Override
        public void onAdClosed() {
            ShowFullScreenAdActivity.shouldShowAd = true;

            ShowFullScreenAdActivity.this.goToNextScreen();
        }

        @Override
        public void onAdClicked() {
            Utils.logEvent("type", "splash", Analytics.INSTANCE, "InterAd_Click");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 200) {
            shouldShowAd = true;
            goToNextScreen();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!shouldShowAd) {
            return;
        }

        // Show the splash ad only once until it is closed or a result comes back.
        shouldShowAd = false;
        boolean success = AdManager.showAd(this, "splash", AdGatedActivity.Companion.getResumeAds(), adCallback);
        if (success) {
            AdPlacementRules.recordAdShown("ad_splash");
            AdManager.preloadAd(this, "splash", AdGatedActivity.Companion.getResumeAds());
            AdGatedActivity.shouldShowAd = false;
        } else {
            // When no ad could be shown, the user moves on at once instead of waiting on this
            // screen.
            shouldShowAd = true;
            goToNextScreen();
            AdGatedActivity.shouldShowAd = false;
        }
    }
}
