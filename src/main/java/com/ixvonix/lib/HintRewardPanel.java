/*
 * Builds the whole panel in code: a vertical column of buttons, wrapped in a scroll view, inside
 * an AlertDialog. show() adds the panel under TAG. Each button opens its own nested dialog, starts
 * the Firebase check activity, or replaces the screen with the test daily list. Every click
 * handler uses the activity captured in onCreateDialog.
 */
package com.ixvonix.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.FirebaseVerificationActivity;

/**
 * The hidden developer panel (opened from the settings title): the hint cheat (+50 hints), the
 * event-report address, the remote-config overrides, the Firebase check screen and the test
 * daily picture pairs.
 */
public final class HintRewardPanel extends DialogFragment {
    public static final HintRewardPanel Companion = null;
    /**
     * The fragment tag show() uses when it adds the panel.
     */
    public static final String TAG = "developer_tools";

    /** Shows the panel over the given activity. */
    public static void show(FragmentActivity activity) {
        new HintRewardPanel().show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the panel is not attached. The activity is captured once so
        // every button handler can build dialogs and intents from it.
        final FragmentActivity activity = requireActivity();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);

        Button hints = addButton(column, "get hint x 50");
        // The hint cheat is handled by HintRewardClickListener, which is given both the panel and
        // the activity.
        hints.setOnClickListener(new HintRewardClickListener(this, activity));

        addButton(column, "Event report address").setOnClickListener(v -> {
            // A new field is made on each click, so every address dialog starts empty. On OK,
            // IpDialogClickListener receives this field.
            AppCompatEditText ipField = new AppCompatEditText(activity);
            ipField.setHint("IP address");
            ipField.setInputType(InputType.TYPE_CLASS_TEXT);
            ipField.setSingleLine(true);
            new AlertDialog.Builder(activity)
                    .setTitle("Event report address")
                    .setView(ipField)
                    .setPositiveButton(android.R.string.ok, new IpDialogClickListener(ipField))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });

        addButton(column, "Remote config overrides").setOnClickListener(v -> {
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            // The list shows the defaults held by the AdRemoteConfig instance, one row per entry,
            // in a cancel-only dialog.
            list.setAdapter(new RemoteConfigDebugAdapter(AdRemoteConfig.getInstance().getDefaults()));
            new AlertDialog.Builder(activity)
                    .setTitle("Remote config")
                    .setView(list)
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });

        addButton(column, "Firebase verification").setOnClickListener(v ->
                startActivity(new Intent(activity, FirebaseVerificationActivity.class)));

        addButton(column, "Test daily pictures").setOnClickListener(v -> {
            // The panel is dismissed before the transaction so the test list is not left under the
            // dialog. addToBackStack("test_daily") lets Back return to the previous screen.
            dismiss();
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(com.applovin.sdk.R.id.content, new DailyTestListFragment())
                    .addToBackStack("test_daily")
                    .commit();
        });

        // The scroll view keeps every button reachable when the column is taller than the dialog.
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        return new AlertDialog.Builder(activity)
                .setTitle("Developer tools")
                .setView(scroll)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Adds a button with the text as written, not upper-cased, at full width and wrap-content
     * height, and returns it so the caller can attach a click listener.
     */
    private static Button addButton(LinearLayout column, String text) {
        Context context = column.getContext();
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        column.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }
}
