/*
 * Gathers notification settings in public fields and a backing Notification, then produces a
 * platform Notification in build2. Setters return this for chaining: title and text are truncated,
 * oversized large icons are scaled down below Android 8.1, and auto-cancel and sound write
 * straight into the backing notification. build2 wraps the builder in NotificationBuilderHelper,
 * lets the style apply itself, builds through the helper's platform builder, then overlays the
 * style's content, big and heads-up views and its compat extras on the result.
 */
package com.ixvonix.lib;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder {

	public ArrayList<NotificationAction> actions;

	public CharSequence       contentText;

	public CharSequence       contentTitle;

	public PendingIntent      contentIntent;

	public Bitmap             largeIcon;

	public NotificationStyle  style;

	public ArrayList<ReservedStub> people;

	public long timeoutAfter;

	public boolean groupSummary;

	public RemoteViews bigContentView;

	public ArrayList<NotificationAction> invisibleActions;

	public Bundle extras;

	public RemoteViews contentView;

	public RemoteViews headsUpContentView;

	public boolean showWhen;

	public int priority;

	public boolean localOnly;

	public int color;

	public int visibility;

	public int number;

	public Notification notification;

	@Deprecated
	public ArrayList<String>  peopleList;

	public Context                  context;

	public String                   channelId;

	public NotificationBuilder(Context context, String channelId) {
		this.actions = new ArrayList<NotificationAction>();
		this.people = new ArrayList<ReservedStub>();
		this.invisibleActions = new ArrayList<NotificationAction>();
		this.showWhen = true;
		this.localOnly = false;
		this.color = Notification.COLOR_DEFAULT;
		this.visibility = Notification.VISIBILITY_PRIVATE;
		this.notification = new Notification();
		this.context = context;
		this.channelId = channelId;
		// when starts at construction time; getWhenIfShowing returns it only while showWhen is
		// true, else 0.
		this.notification.when = System.currentTimeMillis();
		this.notification.audioStreamType = Notification.STREAM_DEFAULT;
		this.priority = 0;
		this.peopleList = new ArrayList<String>();
		this.groupSummary = true;
	}

	// Truncates the text to at most 5120 characters.
	public static CharSequence limitCharSequence(CharSequence cs) {
		if (cs == null || cs.length() <= 5120) {
			return cs;
		}
		// Null and short text come back unchanged; a 6000-character text keeps characters 0 to
		// 5119.
		return cs.subSequence(0, 5120);
	}

	public Notification build2() {
		NotificationBuilderHelper notificationGenerator = new NotificationBuilderHelper(this);
		NotificationStyle templateContext = notificationGenerator.builder.style;
		if (templateContext != null) {
			// The style applies itself to the helper before the platform notification is built.
			templateContext.apply(notificationGenerator);
		}
		RemoteViews customView = null;
		if (templateContext != null)
			customView = templateContext.makeContentView(notificationGenerator);
		Notification n;
		// On Android 7.0 and later the platform builder builds directly; below that, extras are
		// set first and the helper's content and heads-up views are copied onto the result when
		// present.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			n = notificationGenerator.platformBuilder.build();
		} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
				n = notificationGenerator.platformBuilder.build();

		} else {
			notificationGenerator.platformBuilder.setExtras(notificationGenerator.extras);

			n = notificationGenerator.platformBuilder.build();

			if (notificationGenerator.contentView != null) {
				n.contentView = notificationGenerator.contentView;
			}

			if (notificationGenerator.headsUpContentView != null) {
				n.headsUpContentView = notificationGenerator.headsUpContentView;
			}

		}

		// Applied after building, so the style's content view replaces whichever one the platform
		// or helper set.
		if (customView != null) {
			n.contentView = customView;
		}

		if (templateContext != null) {
			final RemoteViews bigContentView = templateContext.makeBigContentView(notificationGenerator);
			if (bigContentView != null) {
				n.bigContentView = bigContentView;
			}
		}

		if (templateContext != null) {
			final RemoteViews headsUpContentView = notificationGenerator.builder.style.makeHeadsUpContentView(notificationGenerator);
			if (headsUpContentView != null) {
				n.headsUpContentView = headsUpContentView;
			}
		}

		if (templateContext != null) {
			// Compat extras are skipped when the built notification has no extras bundle.
			if (n.extras != null) {
				templateContext.addCompatExtras(n.extras);
			}
		}

		return n;
	}

	public long getWhenIfShowing() {
		return showWhen ? notification.when : 0;
	}

	public NotificationBuilder setAutoCancel(boolean autoCancel) {
		// Sets or clears only the auto-cancel bit, leaving other flags intact.
		if (autoCancel) {
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		} else {
			notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
		}
		return this;
	}

	public NotificationBuilder setContentText(CharSequence text) {
		contentText = limitCharSequence(text);
		return this;
	}

	public NotificationBuilder setContentTitle(CharSequence title) {
		contentTitle = limitCharSequence(title);
		return this;
	}

	public NotificationBuilder setLargeIcon(Bitmap icon) {
		if (icon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
			Resources res = context.getResources();
			int idealWidth = res.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width);
			int idealHeight = res.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height);

			// Shrinks only when a side exceeds its maximum, keeping the aspect ratio; with a
			// 200x200 maximum, a 400x200 icon gets scale min(0.5, 1.0) = 0.5 and becomes 200x100.
			// Math.max(1, ...) avoids dividing by zero, and ceil rounds sizes up.
			if (icon.getWidth() > idealWidth || icon.getHeight() > idealHeight) {
				double scale = Math.min(
						(double) idealWidth / Math.max(1, icon.getWidth()),
						(double) idealHeight / Math.max(1, icon.getHeight())
				);
				icon = Bitmap.createScaledBitmap(icon,
						(int) Math.ceil(icon.getWidth() * scale),
						(int) Math.ceil(icon.getHeight() * scale),
						true);
			}
		}
		largeIcon = icon;
		return this;
	}

	public NotificationBuilder setSound(Uri sound) {
		notification.sound = sound;
		// Every call also resets the stream type and replaces the audio attributes with
		// notification sonification ones.
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		notification.audioAttributes = new AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.build();

		return this;
	}

}
