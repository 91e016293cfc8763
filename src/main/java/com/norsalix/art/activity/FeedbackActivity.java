/*
 * Shows a feedback form with a vertical list of seven fixed options, a submit button and a close
 * button, and can hand a message to an email app. onCreate binds the views, gives the adapter and
 * the submit button listener objects built around this activity, and loads the static option list
 * into the adapter. sendEmail builds a send intent limited to mailto handlers and shows a toast
 * when no app can take it.
 */
package com.norsalix.art.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.finddifference.spot.differences.game.R;
import com.ixvonix.lib.AdGatedActivity;
import com.ixvonix.lib.FeedbackAdapter;
import com.ixvonix.lib.FeedbackCheckListener;
import com.ixvonix.lib.FeedbackOption;
import com.ixvonix.lib.FeedbackSubmitListener;
import com.ixvonix.lib.Toaster;
import com.norsalix.art.view.RewardNotifyView;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Feedback activity.
 */
public final class FeedbackActivity extends AdGatedActivity {

    // Configs.
    public final static List<FeedbackOption> feedbackOptions =
            CollectionsKt.listOf(new FeedbackOption[]{
                    new FeedbackOption(R.string.feedback_too_few_levels, false),
                    new FeedbackOption(R.string.feedback_too_difficult, false),
                    new FeedbackOption(R.string.feedback_pics_not_attractive, false),
                    new FeedbackOption(R.string.feedback_too_many_ads, false),
                    new FeedbackOption(R.string.feedback_in_app_price_too_high, false),
                    new FeedbackOption(R.string.feedback_crash_anr, false),
                    new FeedbackOption(R.string.feedback_others, true)
            });

    /**
     * Created in onCreate and given the static option list; its checkedItems are reset there
     * before the items are set.
     */
    public FeedbackAdapter adapter;

    public RecyclerView itemList;

    public AppCompatTextView submitButton;

    public AppCompatImageView closeButton;

    // Open Email App page.
    public final void sendEmail(String recipient, String subject, String message) {
        Intent intent;

        // The selector limits which apps may handle the send to those that accept a mailto: URI,
        // so email apps are offered rather than every app that takes ACTION_SEND, while the outer
        // intent carries the extras.
        Intent selectorIntent = new Intent();
        selectorIntent.setAction(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array of addresses, so the single recipient is wrapped in a
        // one-element array.
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{recipient});
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        intent.setSelector(selectorIntent);

        // If no app matches the selector, startActivity throws; the catch turns that into a short
        // toast instead of a crash.
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toaster.INSTANCE.makeText(this, R.string.toast_message_no_email_app, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> {
            finish();
        });

        itemList = findViewById(R.id.rv_item_list);
        itemList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FeedbackAdapter(this);
        adapter.onFeedbackCheckListener = new FeedbackCheckListener(this);
        itemList.setAdapter(adapter);
        // Clearing the checks before the list is swapped in means no selection from earlier items
        // carries over; notifyDataSetChanged then redraws every row.
        adapter.checkedItems.clear();
        adapter.items = feedbackOptions;
        adapter.notifyDataSetChanged();

        submitButton = findViewById(R.id.tv_submit);
        // Submission starts disabled; the submit click is handled by a separate listener object
        // that holds this activity.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));

        RewardNotifyView rewardNotifyView = findViewById(R.id.reward_notify);
        AppCompatTextView totalCoinCountView = findViewById(R.id.tv_reward_total_coin_count);
    }
}
