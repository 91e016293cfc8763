package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The user's id for the event reports: the device uuid stored in "misc_prefs" at first open
 * (prefDeviceUuid), created and stored here when missing.
 */
public final class UidProvider {
    private UidProvider() {
    }

    public static synchronized String getUid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        String uid = prefs.getString("prefDeviceUuid", "");
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("prefDeviceUuid", uid).apply();
        }
        return uid;
    }
}
