package com.ixvonix.lib;

import android.os.Bundle;
import android.widget.RemoteViews;

/**
 * A notification style for NotificationBuilder: applied to the platform builder before the build,
 * may supply the content views, and adds its compat extras to the built notification.
 */
public abstract class NotificationStyle {
    public CharSequence bigContentTitle;
    public CharSequence summaryText;
    public boolean summaryTextSet;

    /** Sets the platform style on the builder (a NotificationBuilderHelper). */
    public void apply(Marker builder) {
    }

    public RemoteViews makeContentView(Marker builder) {
        return null;
    }

    public RemoteViews makeBigContentView(Marker builder) {
        return null;
    }

    public RemoteViews makeHeadsUpContentView(Marker builder) {
        return null;
    }

    /** Puts the summary, the big title and the style's name into the notification's extras. */
    public void addCompatExtras(Bundle extras) {
        if (summaryTextSet) {
            extras.putCharSequence("android.summaryText", summaryText);
        }
        if (bigContentTitle != null) {
            extras.putCharSequence("android.title.big", bigContentTitle);
        }
        String styleName = getStyleName();
        if (styleName != null) {
            extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", styleName);
        }
    }

    public String getStyleName() {
        return null;
    }
}
