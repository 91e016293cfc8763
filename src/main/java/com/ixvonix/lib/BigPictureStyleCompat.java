/*
 * Applies a big-picture layout to a platform notification. apply casts the given marker to
 * NotificationBuilderHelper and wraps its Notification.Builder in a Notification.BigPictureStyle.
 * It then sets the title, the picture, an optional large icon and an optional summary text. For
 * the large icon it passes an Icon on API 23 and later, and falls back to a Bitmap on older
 * releases.
 */
package com.ixvonix.lib;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public class BigPictureStyleCompat extends NotificationStyle {
    public Bitmap bigPicture;
    public IconCompat largeIcon;
    public boolean showLargeIcon;


    @Override
    public void apply(final Marker marker) {
        int build = Build.VERSION.SDK_INT;
        NotificationBuilderHelper builderHelper;
        // The marker must be a NotificationBuilderHelper, or the cast throws ClassCastException.
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(
                (builderHelper = (NotificationBuilderHelper) marker).builder
        ).setBigContentTitle(bigContentTitle)
                .bigPicture(bigPicture);

        // When showLargeIcon is false, this method does not touch the style's large icon.
        if (showLargeIcon) {
            IconCompat icon = this.largeIcon;
            Bitmap bitmap = null;
            // A null icon is passed on as a null bitmap.
            if (icon == null) {
                Api16Impl.setBitmapLargeIcon(style, null);
            } else if (build >= 23) {
                // bigLargeIcon accepts Icon objects from API 23 on; toIcon is given the helper's
                // context.
                Api23Impl.setLargeIcon(style, icon.toIcon(builderHelper.context));
            } else if (icon.getType() == 1) {
                // Same bitmap resolution as IconCompat.getBitmap()
                IconCompat bitmapIcon = this.largeIcon;
                int type = bitmapIcon.mType;
                if (type == -1 && build >= 23) {
                    Object obj = bitmapIcon.mObj1;
                    if (obj instanceof Bitmap) {
                        bitmap = (Bitmap) obj;
                    }
                } else if (type == 1) {
                    // A bitmap-typed icon holds its Bitmap in mObj1.
                    bitmap = (Bitmap) bitmapIcon.mObj1;
                } else {
                    if (type != 5) {
                        throw new IllegalStateException("called getBitmap() on " + bitmapIcon);
                    }
                    bitmap = IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) bitmapIcon.mObj1, true);
                }
                Api16Impl.setBitmapLargeIcon(style, bitmap);
            } else {
                // Before API 23, an icon that is not bitmap-typed is passed as a null bitmap.
                Api16Impl.setBitmapLargeIcon(style, null);
            }
        }

        // summaryTextSet controls whether setSummaryText is called, so an unset summary is not
        // written.
        if (summaryTextSet) {
            Api16Impl.setSummaryText(style, this.summaryText);
        }
    }

    @Override
    public String getStyleName() {
        // Fully qualified androidx class name of this style.
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    /**
     * Platform calls used on every API level: the bitmap large icon and the summary text.
     */
    public static class Api16Impl {

        public static void setBitmapLargeIcon(Notification.BigPictureStyle style, Bitmap largeIcon) {
            style.bigLargeIcon(largeIcon);
        }

        public static void setSummaryText(Notification.BigPictureStyle style, CharSequence cs) {
            style.setSummaryText(cs);
        }

    }

    /**
     * Holds the Icon overload of bigLargeIcon, which the platform added in API 23.
     */
    public static class Api23Impl {

        public static void setLargeIcon(Notification.BigPictureStyle style, Icon icon) {
            style.bigLargeIcon(icon);
        }


    }

    public BigPictureStyleCompat setBigPicture(Bitmap b) {
        // Returns this so setters can be chained.
        this.bigPicture = b;
        return this;
    }

}
