// Stand-in for the Facebook SDK's AppLinkData: there is no deferred app link (no server), so fetchDeferredAppLinkData calls back with null on the main looper.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLinkData {
    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        if (context == null) {
            throw new IllegalArgumentException("Argument 'context' cannot be null");
        }
        if (completionHandler == null) {
            throw new IllegalArgumentException("Argument 'completionHandler' cannot be null");
        }
        Log.d("AppLinkData", "No deferred app link (stand-in).");
        new Handler(Looper.getMainLooper()).post(() -> completionHandler.onDeferredAppLinkDataFetched(null));
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
