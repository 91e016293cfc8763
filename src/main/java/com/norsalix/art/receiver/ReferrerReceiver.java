/*
 * Handles install-referrer broadcasts. Every intent is first forwarded to the Adjust receiver. For
 * the INSTALL_REFERRER action, the referrer extra is URL-decoded and parsed as a query, and two
 * Firebase Analytics user properties are recorded. One property flags whether the referrer
 * mentions adsplayload or gclid, and the other holds utm_source cut to 35 characters. Any
 * exception is printed and reported to Crashlytics so it does not escape onReceive.
 */
package com.norsalix.art.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.AppInfoUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.net.URLDecoder;
import java.util.Map;

public final class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // 接入 adjust SDK
            new AdjustReferrerReceiver().onReceive(context, intent);

            // A null intent gives a null action here, so it fails the comparison and the referrer
            // branch is skipped.
            if (Intrinsics.areEqual(intent == null ? null : intent.getAction(), "com.android.vending.INSTALL_REFERRER")) {
                String rawReferrer = intent.getStringExtra("referrer");
                if (rawReferrer != null) {
                    // URLDecoder throws IllegalArgumentException on a malformed percent escape,
                    // and the catch below reports it.
                    String referrer = URLDecoder.decode(rawReferrer, "UTF-8");
                    if (TextUtils.isEmpty(referrer)) {
                        // An empty decoded referrer is replaced by the literal text null, so the
                        // query parse and keyword checks run on a non-empty string.
                        referrer = "null";
                    }
                    Map<String, String> values = AppInfoUtils.parseQuery(referrer);
                    String playload;
                    // 链接中 是否带有 adsplayload 或者 gclid 的字样
                    boolean isAdsPlayload = StringsKt.contains(referrer, "adsplayload", false) || StringsKt.contains(referrer, "gclid", false);
                    if (isAdsPlayload) {
                        playload = "true";
                    } else {
                        playload = "false";
                    }
                    // This property is set for every referrer that reaches this point, true or
                    // false, whether or not utm_source is present.
                    FirebaseAnalytics.getInstance(context).setUserProperty("adsplayload", playload);
                    if (values != null && values.containsKey("utm_source")) {
                        String playload2 = values.get("utm_source");
                        if (!TextUtils.isEmpty(playload2)) {
                            String text;
                            // A 40-character source keeps characters 0 to 34, and a source of 35
                            // or fewer is stored unchanged.
                            if (playload2.length() > 35) {
                                text = playload2.substring(0, 35);
                            } else {
                                text = playload2;
                            }
                            FirebaseAnalytics.getInstance(context).setUserProperty("utm_source", text);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            // 上传异常捕获信息
            crashlytics.recordException(e);
        }
    }
}
