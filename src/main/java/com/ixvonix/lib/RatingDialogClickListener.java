/*
 * Handles the rating dialog's submit click. A selection of 5 sends the user to this app's store
 * listing, and any other selection opens the feedback screen. On both paths the dialog is
 * dismissed, a preference records that rating was handled, and an analytics event is logged with
 * the selection and a "from" label mapped from the dialog's selectedCount.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.FeedbackActivity;

public class RatingDialogClickListener implements View.OnClickListener {
    public final RateUsDialog dialogHolder;

    public RatingDialogClickListener(RateUsDialog dialogHolder) {
        super();
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View view) {
        String fromString = "";
        // Only a selectedIndex of exactly 5 takes the store path; 4, or any other value, opens
        // feedback.
        if (dialogHolder.selectedIndex == 5) {
            Context context = view.getContext();
            // With no context, navigation is skipped, but the dialog is still dismissed and the
            // event still logged.
            if (context != null) {
                String packageName = context.getPackageName();
                // Built from the app's own package name, so the store opens on this app.
                Uri marketUri = Uri.parse("market://details?id=" + packageName);
                Intent rateIntent = new Intent("android.intent.action.VIEW", marketUri);
                rateIntent.addFlags(1208483840);
                // If nothing handles the market scheme, startActivity throws and the web store
                // page is tried; if that also fails, a toast reports that there is no browser.
                try {
                    context.startActivity(rateIntent);
                } catch (Exception e) {
                    try {
                        Intent marketWebIntent = new Intent("android.intent.action.VIEW",
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                        context.startActivity(marketWebIntent);
                    } catch (Exception e2) {
                        Toast.makeText(context, R.string.toast_message_no_browser,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Context context = view.getContext();
            if (context != null) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
                // so the flag is added only in that case.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
        Dialog dialog = dialogHolder.dialog;
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes a repeated click skip the dismiss.
            dialogHolder.dialog = null;
        }
        // Set on both paths, so this flag does not tell whether the store was actually opened.
        AdShownPrefs.prefs.putBoolean("PREF_HAS_RATE", true);
        // Any label other than the three listed leaves "from" as an empty string.
        switch (ShowReason.label(dialogHolder.selectedCount)) {
            case "extra_show_from_finished_level_10":
                fromString = "level 10";
                break;
            case "extra_show_from_finished_level_60":
                fromString = "level 60";
                break;
            case "extra_show_from_finished_level":
                fromString = "level";
                break;
        }
        Bundle bundle = Strings.bundleOf("from", fromString);
        // The selected index is logged as text, for example "5".
        bundle.putString("type", String.valueOf(dialogHolder.selectedIndex));
        Analytics.loggerHolder.logEvent("RatingDialog_Submit_onClick", bundle);
    }
}
