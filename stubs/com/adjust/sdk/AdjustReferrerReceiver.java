// Stand-in for Adjust's install-referrer receiver: logs the referrer the broadcast carries under "Adjust"; nothing is sent.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AdjustReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        Log.i("Adjust", "Install referrer received: " + referrer);
    }
}
