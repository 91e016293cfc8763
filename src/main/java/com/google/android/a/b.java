/*
 * Binder stub that registers itself as the local object for the install-referrer service
 * descriptor and sends each incoming transaction to K0. Ordinary call codes must carry the
 * matching interface token before dispatch.
 */
package com.google.android.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class b extends Binder implements IInterface {
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user transaction range go to Binder's own handling first
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the caller's token differs from this
            // descriptor, so K0 never sees a mismatched ordinary call.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return K0(code, data, reply);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public b() {
        // attachInterface makes queryLocalInterface return this object for the descriptor, so
        // callers in the same process get it directly.
        attachInterface(this, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    public boolean K0(int code, Parcel data, Parcel reply) throws RemoteException {
        throw null;
    }
}
