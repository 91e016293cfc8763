package com.ixvonix.lib;

public final class CallbackRunner implements Runnable
{
    public final NoArgCallback callback;
    
    /**
     * Fails on a null callback before invoking anything.
     */
    @Override
    public final void run() {
        final NoArgCallback callback = this.callback;
        NullChecks.checkParameter(callback, "$callback");
        callback.invoke();
    }

    public CallbackRunner(final NoArgCallback callback) {
        this.callback = callback;
    }
}
