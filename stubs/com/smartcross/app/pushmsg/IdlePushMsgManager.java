// Stand-in for SmartCross's idle push manager (not to be had): keeps the item slots the code adds, fills them from the GetItemCallback on update, and on check posts an Android notification for each due item, opening the item's activity with its extra.
package com.smartcross.app.pushmsg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.smartcross.app.SmartCross;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IdlePushMsgManager {
    private static final String TAG = "IdlePushMsgManager";
    static final String CHANNEL_ID = "idle_push_msg";
    static final String DEFAULT_NOTIFICATION_TAG = "IdlePushMsg";

    private static final List<Slot> slots = new ArrayList<>();
    private static GetItemCallback getItemCallback;

    private IdlePushMsgManager() {
    }

    /** Forgets every slot and the callback. */
    public static synchronized void init() {
        slots.clear();
        getItemCallback = null;
    }

    public static synchronized void setGetItemCallback(GetItemCallback callback) {
        getItemCallback = callback;
    }

    /** Adds a slot for items of this type, due delayMinutes after now; a slot already held for the type is replaced. */
    public static synchronized void addItem(int type, int delayMinutes) {
        for (Iterator<Slot> it = slots.iterator(); it.hasNext(); ) {
            if (it.next().type == type) {
                it.remove();
            }
        }
        slots.add(new Slot(type, System.currentTimeMillis() + delayMinutes * 60_000L));
    }

    /** Asks the callback for each slot's item; a slot the callback answers null for stays empty. */
    public static synchronized void update() {
        GetItemCallback callback = getItemCallback;
        if (callback == null) {
            Log.w(TAG, "update: no GetItemCallback set");
            return;
        }
        for (Slot slot : slots) {
            slot.item = callback.getItem(slot.type);
        }
    }

    /** Posts a notification for each slot that is due and holds an item, and drops those slots. */
    public static synchronized void check() {
        Context context = SmartCross.getContext();
        if (context == null) {
            Log.w(TAG, "check: SmartCross.init was not called");
            return;
        }
        long now = System.currentTimeMillis();
        for (Iterator<Slot> it = slots.iterator(); it.hasNext(); ) {
            Slot slot = it.next();
            if (slot.item != null && slot.dueAtMillis <= now) {
                post(context, slot.type, slot.item);
                it.remove();
            }
        }
    }

    private static void post(Context context, int type, ItemData item) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence label = appInfo.loadLabel(context.getPackageManager());
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_DEFAULT));
        }
        SmartCross.Config config = SmartCross.getConfigInstance();

        Intent intent = new Intent();
        if (!TextUtils.isEmpty(item.activityToLaunch)) {
            intent.setClassName(context.getPackageName(), item.activityToLaunch);
        } else if (config.splashActivity != null) {
            intent.setClass(context, config.splashActivity);
        } else {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null) {
                Log.w(TAG, "No activity to open for item " + item.title);
                return;
            }
            intent = launch;
        }
        if (!TextUtils.isEmpty(item.activityIntentExtraKey)) {
            intent.putExtra(item.activityIntentExtraKey, item.activityIntentExtraValue);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, type, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(config.smallDrawableId != 0 ? config.smallDrawableId : appInfo.icon)
                .setContentTitle(item.title)
                .setContentText(item.content)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        if (config.largeDrawableId != 0) {
            Bitmap large = BitmapFactory.decodeResource(context.getResources(), config.largeDrawableId);
            if (large != null) {
                builder.setLargeIcon(large);
            }
        }
        if (!TextUtils.isEmpty(item.imagePath)) {
            Bitmap picture = BitmapFactory.decodeFile(item.imagePath);
            if (picture != null) {
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture));
            }
        }
        Notification notification = builder.build();
        String tag = TextUtils.isEmpty(item.tag) ? DEFAULT_NOTIFICATION_TAG : item.tag;
        try {
            manager.notify(tag, type, notification);
            Log.i(TAG, "Posted notification " + tag + "/" + type + ": " + item.title);
        } catch (SecurityException e) {
            Log.w(TAG, "Notification not allowed", e);
        }
    }

    /** Gives the item for a slot when update runs. */
    public interface GetItemCallback {
        ItemData getItem(int type);
    }

    public static class ItemData {
        public String title;
        public String content;
        /** A local picture file shown expanded, or empty for none. */
        public String imagePath;
        /** The notification's tag, or empty for the default one. */
        public String tag;
        /** Class name of the activity the notification opens (in this package); empty means SmartCross's splashActivity. */
        public String activityToLaunch;
        public String activityIntentExtraKey;
        public String activityIntentExtraValue;

        public ItemData(String title, String content, String imagePath, String tag) {
            this.title = title;
            this.content = content;
            this.imagePath = imagePath;
            this.tag = tag;
        }
    }

    private static final class Slot {
        final int type;
        final long dueAtMillis;
        ItemData item;

        Slot(int type, long dueAtMillis) {
            this.type = type;
            this.dueAtMillis = dueAtMillis;
        }
    }
}
