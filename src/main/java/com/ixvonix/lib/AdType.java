/*
 * Maps ad-format string identifiers to enum constants, each of which carries its identifier in
 * value. Lookup never returns null: an unknown string yields AD_TYPE_INVALID after its stack trace
 * is printed.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum AdType {

    AD_TYPE_INVALID("invalid"),
    AD_TYPE_ADMOB_APP_OPEN_AD("admob_app_open_ad"),
    AD_TYPE_ADMOB_NATIVE_AD("admob_native_ad"),
    AD_TYPE_ADMOB_INS_AD("admob_ins_ad"),
    AD_TYPE_ADMOB_BANNER_AD("admob_banner_ad"),
    AD_TYPE_ADMOB_REWARD_AD("admob_reward_ad"),
    AD_TYPE_ADX("adx"),
    AD_TYPE_FB_NATIVE("fb_native_ad"),
    AD_TYPE_MAX_BANNER_AD("max_banner_ad");

    public final String value;

    AdType(String value) {
        this.value = value;
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /** Companion.fromValue, as Kotlin callers reach it. */
    public static AdType fromValue(String value) {
        return Companion.fromValue(value);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Scans the constants in declaration order and returns the first whose value matches
         * exactly, so "adx" gives AD_TYPE_ADX. An unmatched string such as "foo" prints an
         * IllegalArgumentException trace instead of throwing it and returns AD_TYPE_INVALID. A
         * null argument fails the not-null check first.
         */
        public final AdType fromValue(String value) {
            Intrinsics.checkNotNullParameter(value, "name");
            for(AdType it: AdType.values()) {
                if(Intrinsics.areEqual(it.value, value)) {
                    return it;
                }
            }
            new IllegalArgumentException(Intrinsics.stringPlus("Invalid ad type string ", value)).printStackTrace();
            return AD_TYPE_INVALID;
        }
    }
}
