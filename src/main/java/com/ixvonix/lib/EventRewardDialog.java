/*
 * Inflates the reward layout, makes the dialog window's background transparent so that only the
 * layout's own drawing shows, and fills the title, description, image and button from
 * EventManager's shared reward config as it stands when the view is created.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.free.finddifference.spot.differences.game.R;

/**
 * Tells the player a jigsaw was completed and its reward granted; texts and picture come from
 * EventManager's reward item. The button closes it.
 */
public final class EventRewardDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_event_reward, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog is null when the fragment is shown embedded instead of as a dialog, so the
        // window step is skipped then.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        AppCompatTextView title = view.findViewById(R.id.tv_title);
        AppCompatTextView description = view.findViewById(R.id.tv_description);
        AppCompatImageView image = view.findViewById(R.id.iv_image);
        AppCompatButton button = view.findViewById(R.id.btn_ok);
        EventConfig reward = EventManager.INSTANCE.rewardHelper;
        // Without a reward config the views keep the layout's own texts and picture, and the
        // button still closes the dialog.
        if (reward != null) {
            title.setText(reward.title);
            description.setText(reward.description);
            image.setImageResource(reward.imageRes);
            button.setText(reward.buttonText);
        }
        // dismiss is the only action of the button; it grants nothing.
        button.setOnClickListener(v -> dismiss());
    }
}
