/*
 * Serializer that turns each key and value passed to writeString into a "key=value" string and
 * appends it to the caller's list; only the value is URL-encoded as UTF-8.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.GraphRequest;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class ParamCollector implements GraphRequest.KeyValueSerializer {
    public final ArrayList<String> params;

    @Override
    public void writeString(String key, String value) throws IOException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        ArrayList<String> arrayList = this.params;
        String value1 = URLEncoder.encode(value, "UTF-8");
        // Locale.US keeps the formatting independent of the device locale; for example, key "q"
        // with value "a b" appends "q=a+b".
        String format = String.format(Locale.US, "%s=%s", Arrays.copyOf(new Object[]{key, value1}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        arrayList.add(format);
    }

    public ParamCollector(ArrayList<String> arrayList) {
        super();
        this.params = arrayList;
    }
}
