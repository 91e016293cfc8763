/*
 * Handles the feedback submit button when at least one option in the activity's adapter passes
 * SelectedItemsFilter. It logs an analytics event for each selected option, shows a toast and sets
 * the one-time pref_feedback_rewarded flag in misc_prefs. If a selected option is also checked, it
 * builds a mail body listing the options plus device details and passes it to sendEmail. With no
 * selected option the click does nothing. The activity's adapter must be assigned before any
 * click, or Kotlin's uninitialized-property exception is thrown.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.FeedbackActivity;

import java.util.Iterator;
import java.util.List;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackSubmitListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity feedbackActivity = this.activity;
        List<FeedbackOption> feedbackOptions = FeedbackActivity.feedbackOptions;
        Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
        FeedbackAdapter feedbackAdapter = feedbackActivity.adapter;
        // adapter is a Kotlin lateinit property, so reading it before assignment throws at once
        // instead of failing later on a null.
        if (feedbackAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        List list = CollectionsKt.filter(feedbackAdapter.items, new SelectedItemsFilter<>(feedbackAdapter));
        // An empty selection skips everything below, including the toast and the reward flag.
        if (!list.isEmpty()) {
            FeedbackAdapter feedbackAdapter2 = feedbackActivity.adapter;
            if (feedbackAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // Runs the same filter again on the adapter to drive one analytics event per selected
            // option.
            Iterator iterator = CollectionsKt.filter(feedbackAdapter2.items, new SelectedItemsFilter<>(feedbackAdapter2)).iterator();
            while (iterator.hasNext()) {
                FeedbackOption feedbackOption = (FeedbackOption) iterator.next();
                int i = feedbackOption.stringRes;
                // Maps each option's string resource to a fixed English label, so analytics values
                // do not depend on the device language; an unknown resource logs an empty label.
                String string = i != R.string.feedback_crash_anr ? i != R.string.feedback_in_app_price_too_high ? i != R.string.feedback_others ? i != R.string.feedback_pics_not_attractive ? i != R.string.feedback_too_difficult ? i != R.string.feedback_too_few_levels ? i != R.string.feedback_too_many_ads ? "" : "Too many ads" : "Too few levels" : "Too difficult" : "Pictures are not attractive" : "Others" : "In-app purchase price is too high" : "App crash or screen freeze";
                Strings.logEvent("btn_text", string, Analytics.instance, "Feedback_CheckboxSubmit_onClick");
            }
            Toaster.instance.makeText(feedbackActivity, R.string.feedback_submit_toast, 0).show();
            Intrinsics.checkNotNullParameter(feedbackActivity, "context");
            Intrinsics.checkNotNullParameter("pref_feedback_rewarded", "key");
            SharedPreferences sharedPreferences = feedbackActivity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences,
                    "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
            // The flag only ever goes from false to true here, so later submissions skip the
            // write.
            if (!sharedPreferences.getBoolean("pref_feedback_rewarded", false)) {
                Intrinsics.checkNotNullParameter(feedbackActivity, "context");
                Intrinsics.checkNotNullParameter("pref_feedback_rewarded", "key");
                // Below API 26 the write goes through PrefsHelper; from 26 on it is applied
                // directly, which writes to disk asynchronously.
                if (Build.VERSION.SDK_INT < 26) {
                    PrefsHelper.putBoolean("misc_prefs", "pref_feedback_rewarded", true);
                } else {
                    SharedPreferences sharedPreferences2 = feedbackActivity.getApplicationContext()
                            .getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences2,
                            "context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                    sharedPreferences2.edit().putBoolean("pref_feedback_rewarded", true).apply();
                }
            }
            // z becomes true as soon as one selected option has checked set, and the loop stops at
            // the first match.
            boolean z = false;
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (((FeedbackOption) it.next()).checked) {
                            z = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (z) {
                // The body opens with six blank lines ahead of the chosen options, each written as
                // a dash bullet on its own line.
                StringBuilder sb = Strings.newBuilder("\n\n\n\n\n\n");
                for (FeedbackOption feedbackOption2 : (List<FeedbackOption>) list) {
                    sb.append("- ");
                    sb.append(feedbackActivity.getString(feedbackOption2.stringRes));
                    sb.append("\n");
                }
                String str = "";
                // versionName stays empty if the package lookup fails.
                try {
                    str = feedbackActivity.getPackageManager().getPackageInfo(feedbackActivity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                // Stored device uuid, or the empty default when none was saved.
                String uuid = PrefsHelper.get(PrefsHelper.getDefault(), "prefDeviceUuid", "", String.class);
                // Density times 160 gives dots per inch, truncated to int; for example, a density
                // of 2.75 gives 440.
                int i2 = (int) (feedbackActivity.getResources().getDisplayMetrics().density * 160.0f);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Fills the width and height in pixels from the default display's metrics.
                feedbackActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int i3 = displayMetrics.widthPixels;
                int i4 = displayMetrics.heightPixels;
                // After the options come two localized notes, then a block between ============
                // lines with brand, model, Android release and API level, app version, uuid, dpi
                // and screen size.
                sb.append("\n* ");
                sb.append(feedbackActivity.getString(R.string.feedback_mail_provide_order_number));
                sb.append("\n\n\n\n* ");
                sb.append(feedbackActivity.getString(R.string.feedback_mail_dont_delete));
                sb.append("\n============");
                sb.append("\n");
                sb.append(Build.BRAND);
                sb.append(" ");
                sb.append(Build.MODEL);
                sb.append("\n");
                sb.append("Android ");
                sb.append(Build.VERSION.RELEASE);
                sb.append(" (");
                sb.append(Build.VERSION.SDK_INT);
                sb.append(")");
                sb.append("\n");
                sb.append("App ");
                sb.append(str);
                sb.append("\n");
                sb.append("uuId ");
                sb.append(uuid);
                sb.append("\n");
                sb.append("Dpi ");
                sb.append(i2);
                sb.append("\n");
                sb.append("Width * height ");
                sb.append(i3);
                sb.append(" * ");
                sb.append(i4);
                sb.append("\n");
                sb.append("============");
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
                ContextUtils.getMetaData(feedbackActivity.getApplicationContext(), "apk_name");
                // Hands the address, subject and assembled body to the activity to send.
                feedbackActivity.sendEmail("feedback@app.example", "Find Differences Feedback", sb2);
            }
            return;
        }
    }
}
