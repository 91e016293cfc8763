package com.ixvonix.lib;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * A connection to a browser's custom tabs service that hands the connected service on as a
 * TabsClient.
 */
public abstract class TabsServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        onCustomTabsServiceConnected(name, new TabsClient(service));
    }

    public abstract void onCustomTabsServiceConnected(ComponentName name, TabsClient client);
}
