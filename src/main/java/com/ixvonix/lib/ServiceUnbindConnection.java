/*
 * Service connection used to warm up a custom tabs service: once connected it calls warmup(0) on
 * the client and then unbinds itself through the stored context.
 */
package com.ixvonix.lib;

import android.content.ComponentName;
import android.content.Context;

public class ServiceUnbindConnection extends TabsServiceConnection {
    public final Context context;

    public ServiceUnbindConnection(Context context2) {
        this.context = context2;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, TabsClient client) {
        client.warmup(0L);
        // Unbinding here keeps the binding only as long as the warmup call needs it.
        this.context.unbindService(this);
    }

    /**
     * Nothing to release on disconnect, since the connection keeps no client.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
