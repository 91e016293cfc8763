/*
 * Groups one nested callback interface that receives a CallbackResult through onResult.
 */
package com.ixvonix.lib;

public interface CallbackHolder {
    public interface ResultCallback {
        void onResult(CallbackResult result);
    }
}
