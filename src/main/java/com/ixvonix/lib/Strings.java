package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

/**
 * String and text helpers shared by the models' toString/hashCode, the count labels and the
 * button-click analytics.
 */
public final class Strings {
    private Strings() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static String appendAndClose(StringBuilder sb, int value, char close) {
        return sb.append(value).append(close).toString();
    }

    public static String appendAndBuild(StringBuilder sb, long value, String end) {
        return sb.append(value).append(end).toString();
    }

    /** One step of a data-class hash: (result + hash of value) * multiplier; null hashes as 0. */
    public static int hashStep(Object value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatWithCapacity(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    /** Shows the count after its prefix, e.g. "x3" or "+5". */
    public static void showCount(int count, String prefix, TextView view) {
        view.setText(prefix + count);
    }

    public static void formatCount(int count, String prefix, TextView view) {
        view.setText(prefix + count);
    }

    public static Bundle bundleOf(String key, Object value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value == null ? null : String.valueOf(value));
        return bundle;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /** Logs event with one parameter key = value; the logger argument only names who logs it. */
    public static void logEvent(String key, String value, Object logger, String event) {
        Analytics.logEvent(event, bundleOf(key, value));
    }

    public static void logClick(String key, String value, Object logger, String event) {
        Analytics.logEvent(event, bundleOf(key, value));
    }
}
