/*
 * Wraps an ad id together with its AdType and checks the pair while building it, but never refuses
 * the object. An AD_TYPE_INVALID type is sent to Crashlytics as a recorded exception. An id that
 * equals some type's value or starts with a network prefix gets a printed stack trace. For the
 * five admob type values, an id without the "ca-app-pub-" prefix also gets a printed stack trace.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AdWrapper {
    public final String adId;
    public final AdType type;

    /**
     * Uses AD_TYPE_ADMOB_NATIVE_AD as the type; all checks of the two-argument constructor still
     * run on the given id.
     */
    public AdWrapper(String adId) {
        this(adId, AdType.AD_TYPE_ADMOB_NATIVE_AD);
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.builder("AdType(adId = ");
        sb.append(this.adId);
        sb.append(", type = ");
        sb.append(this.type);
        sb.append(')');
        return sb.toString();
    }

    public AdWrapper(String str, AdType adType) {
        // Both null checks run before any field is assigned, so a null id or type throws and no
        // object is built.
        Intrinsics.checkNotNullParameter(str, "adId");
        Intrinsics.checkNotNullParameter(adType, "type");
        this.adId = str;
        this.type = adType;
        if (this.type == AdType.AD_TYPE_INVALID) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Invalid ad type"));
        }
        Intrinsics.checkNotNullParameter(str, "name");
        // i becomes 1 when the id exactly equals the value of any AdType, for example an id that
        // is itself one of the type name strings.
        int i = 0;
        for (AdType value : AdType.values()) {
            if (Intrinsics.areEqual(value.value, str)) {
                i = 1;
                break;
            }
        }
        // An ad id that is itself a type name or carries a network prefix is reported as malformed
        if (i != 0 || StringsKt.startsWith(this.adId, "admob_", false) || StringsKt.startsWith(this.adId, "max_", false) || StringsKt.startsWith(this.adId, "pangle_", false) || StringsKt.startsWith(this.adId, "qq_", false) || StringsKt.startsWith(this.adId, "smaato_", false)) {
            // The exception is only printed, never thrown, so construction carries on and the
            // object is still returned.
            new IllegalArgumentException(Intrinsics.stringPlus("Invalid ad id format: ", this.adId)).printStackTrace();
        }
        // z stays true only when the type's value is non-empty and is one of the five admob names
        // below; otherwise the prefix check is skipped. Example: type value "admob_banner_ad" with
        // id "1234" keeps z true, fails the prefix test and prints "Invalid admob ad id format:
        // 1234".
        boolean z = true;
        String value2 = this.type.value;
        Intrinsics.checkNotNullParameter(value2, "name");
        if (TextUtils.isEmpty(value2) || (!Intrinsics.areEqual((Object) value2, (Object) "admob_app_open_ad") && !Intrinsics.areEqual((Object) value2, (Object) "admob_native_ad") && !Intrinsics.areEqual((Object) value2, (Object) "admob_ins_ad") && !Intrinsics.areEqual((Object) value2, (Object) "admob_banner_ad") && !Intrinsics.areEqual((Object) value2, (Object) "admob_reward_ad"))) {
            z = false;
        }
        if (z) {
            String str2 = this.adId;
            if (!StringsKt.startsWith(str2, "ca-app-pub-", false)) {
                new IllegalArgumentException(Intrinsics.stringPlus("Invalid admob ad id format: ", this.adId)).printStackTrace();
            }
        }
    }
}
