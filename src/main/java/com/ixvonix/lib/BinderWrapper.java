/*
 * Holds an IBinder and returns it from asBinder, so the object can act as an IInterface.
 */
package com.ixvonix.lib;

import android.os.IBinder;
import android.os.IInterface;

public class BinderWrapper implements IInterface {
    public final IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
