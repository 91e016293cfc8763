/*
 * Handles the deferred app link data that the Facebook SDK fetches after install. When the link's
 * target URI has the one expected scheme, it records "fb" as the install channel and saves the
 * link's "key" query parameter. Both values go to the "misc_prefs" preferences file. Below Android
 * O the writes go through PrefsHelper; from O on they go straight to SharedPreferences with
 * apply(), which saves asynchronously.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.applinks.AppLinkData;
import com.norsalix.art.FindDifferencesApplication;

public final class DeferredLinkHandler implements AppLinkData.CompletionHandler {
    public final FindDifferencesApplication application;

    public DeferredLinkHandler(FindDifferencesApplication application) {
        this.application = application;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        // A null result means no deferred link exists for this install, so nothing is stored.
        if (appLinkData == null) return;
        Uri uri = appLinkData.getTargetUri();
        if (uri != null) {
            String[] schemes = new String[2];
            schemes[0] = uri.getScheme();
            schemes[1] = "FindDifferemcesApp";
            // The comparison is case-sensitive, and a URI with no scheme gives null, which never
            // matches.
            if (TextUtils.equals(schemes[1], schemes[0])) {
                Context context = this.application;
                String channel = "fb";
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(channel, "channel");
                String channelKey = "pref_install_channel";
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(channelKey, "key");
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                // The default "" makes a missing entry count as different, so the first matching
                // link writes the channel and later ones skip an identical write.
                if (!Intrinsics.areEqual(prefs.getString(channelKey, ""), channel)) {
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(channelKey, "key");
                    Intrinsics.checkNotNullParameter(channel, "value");
                    // The branch picks the write path by API level. Both paths write the same key
                    // and value.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        PrefsHelper.putString("misc_prefs", channelKey, channel);
                    } else {
                        SharedPreferences channelPrefs = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                        Intrinsics.checkNotNullExpressionValue(channelPrefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                        channelPrefs.edit()
                                .putString(channelKey, channel)
                                .apply();
                    }
                }
                // getQueryParameter returns null when the parameter is absent. This step does not
                // depend on the channel check above, so every matching link overwrites any earlier
                // "fb_list_key".
                String deepLinkKey = uri.getQueryParameter("key");
                if (deepLinkKey != null) {
                    Context appContext = this.application;
                    Intrinsics.checkNotNullParameter(appContext, "context");
                    Intrinsics.checkNotNullParameter("fb_list_key", "key");
                    Intrinsics.checkNotNullParameter(deepLinkKey, "value");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        PrefsHelper.putString("misc_prefs", "fb_list_key", deepLinkKey);
                    } else {
                        SharedPreferences keyPrefs = appContext.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                        Intrinsics.checkNotNullExpressionValue(keyPrefs, "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                        keyPrefs.edit()
                                .putString("fb_list_key", deepLinkKey)
                                .apply();
                    }
                }
            }
        }
    }
}
