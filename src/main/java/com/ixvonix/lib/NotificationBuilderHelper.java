/*
 * Copies a NotificationBuilder's settings into a platform Notification.Builder in its constructor.
 * Timing, small icon, sound, vibration, flags, defaults and the delete intent come from the
 * builder's base Notification. Texts, content intent, large icon, number, priority, color and
 * visibility come from the builder's own fields. The extras go into a bundle owned by this helper,
 * and the custom content and heads-up views are kept on it.
 */
package com.ixvonix.lib;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

/**
 * Turns a NotificationBuilder into a platform Notification.Builder (platformBuilder): its
 * texts, intent, icons, flags and extras. Styles read the builders through it.
 */
public class NotificationBuilderHelper implements Marker {
    public final NotificationBuilder builder;
    public final Context context;
    public final Notification.Builder platformBuilder;
    public final Bundle extras = new Bundle();
    public RemoteViews contentView;
    public RemoteViews headsUpContentView;

    public NotificationBuilderHelper(NotificationBuilder builder) {
        this.builder = builder;
        this.context = builder.context;
        Notification n = builder.notification;
        // Notification channels exist only from API 26, so older releases build without the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.platformBuilder = new Notification.Builder(builder.context, builder.channelId);
        } else {
            this.platformBuilder = new Notification.Builder(builder.context);
        }
        // The two flag bits become booleans; for example, flags holding only FLAG_AUTO_CANCEL give
        // setOngoing(false) and setAutoCancel(true).
        platformBuilder.setWhen(n.when)
                .setSmallIcon(n.icon, n.iconLevel)
                .setContent(n.contentView)
                .setSound(n.sound, n.audioAttributes)
                .setVibrate(n.vibrate)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setContentTitle(builder.contentTitle)
                .setContentText(builder.contentText)
                .setContentIntent(builder.contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setLargeIcon(builder.largeIcon)
                .setNumber(builder.number)
                .setShowWhen(builder.showWhen)
                .setLocalOnly(builder.localOnly)
                .setPriority(builder.priority)
                .setColor(builder.color)
                .setVisibility(builder.visibility);
        // A null builder bundle is skipped, so the bundle passed to setExtras is empty but never
        // null.
        if (builder.extras != null) {
            extras.putAll(builder.extras);
        }
        platformBuilder.setExtras(extras);
        this.contentView = builder.contentView;
        this.headsUpContentView = builder.headsUpContentView;
    }
}
