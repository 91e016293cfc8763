package com.norsalix.art.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/** The install referrer broadcast sets the user properties it carries. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {

    /** An ad click's referrer: adsplayload is true and utm_source is kept, cut to 35 characters. */
    @Test
    public void installReferrerBroadcastStoresItsProperties() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
        String source = "campaign_source_with_a_rather_long_name_2024";
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.getPackageName())
                .putExtra("referrer", "utm_source%3D" + source + "%26utm_medium%3Dcpc%26gclid%3Dabc123"));
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, String> properties = userProperties();
        assertEquals("true", properties.get("adsplayload"));
        assertEquals(source.substring(0, 35), properties.get("utm_source"));
    }

    /** The user properties set on Firebase Analytics, as its log shows them. */
    private static Map<String, String> userProperties() {
        Map<String, String> properties = new HashMap<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            if (item.msg.startsWith("Setting user property: ")) {
                String[] property = item.msg.substring("Setting user property: ".length()).split("=", 2);
                properties.put(property[0], property[1]);
            }
        }
        return properties;
    }
}
