/*
 * Lets a Kotlin no-argument function be used where a Runnable is expected; each run invokes it
 * once and discards its return value.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunner implements Runnable
{
    public final Function0 callback;
    
    @Override
    public final void run() {
        final Function0 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke();
    }

    public CallbackRunner(final Function0 callback) {
        this.callback = callback;
    }
}
