/*
 * Handles deep links reported by the Adjust SDK. It reads the "key" query parameter and stores it
 * under three preference keys through AdShownPrefs, then returns false to the SDK in every case.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import com.adjust.sdk.OnDeeplinkResponseListener;
import com.norsalix.art.FindDifferencesApplication;

public final class DeeplinkListener implements OnDeeplinkResponseListener
{
    public final FindDifferencesApplication application;
    
    @Override
    public final boolean launchReceivedDeeplink(final Uri uri) {
        final FindDifferencesApplication application = this.application;
        Intrinsics.checkNotNullParameter(application, "this$0");
        final String queryParameter = uri.getQueryParameter("key");
        // A link without a "key" parameter leaves the stored values as they were.
        if (queryParameter != null) {
            final AdShownPrefs prefs = AdShownPrefs.INSTANCE;
            prefs.putString(application, "prefDefaultTaskListKey", queryParameter);
            prefs.putString(application, "fb_list_key", queryParameter);
            prefs.putString(application, "prefDisposableDefaultTaskListKey", queryParameter);
        }
        return false;
    }

    public DeeplinkListener(final FindDifferencesApplication application) {
        this.application = application;
    }
}
