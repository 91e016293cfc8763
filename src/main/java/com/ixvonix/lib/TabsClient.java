package com.ixvonix.lib;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client of a browser's custom tabs service, bound by the app: sends calls to the service over
 * its binder.
 */
public class TabsClient {
    // Interface name and call number the custom tabs service answers to
    private static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";
    private static final int TRANSACTION_WARMUP = IBinder.FIRST_CALL_TRANSACTION + 1;

    public final IBinder service;

    public TabsClient(IBinder service) {
        this.service = service;
    }

    /**
     * Asks the browser to start up ahead of use, so a tab opens faster later. flags is passed on
     * as is (0 for none). Returns whether the service accepted; false when it is gone.
     */
    public boolean warmup(long flags) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeLong(flags);
            service.transact(TRANSACTION_WARMUP, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } catch (RemoteException e) {
            return false;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
