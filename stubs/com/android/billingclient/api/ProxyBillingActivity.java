// Stand-in for Play Billing's ProxyBillingActivity: there is no Play Store sheet to show, so it answers RESULT_CANCELED and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
