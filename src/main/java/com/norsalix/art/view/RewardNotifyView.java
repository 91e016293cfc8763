/*
 * Badge that inflates its notify layout, keeps a reference to the count text view, and updates it
 * through setNotifyCount.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.finddifference.spot.differences.game.R;
import com.ixvonix.lib.Strings;

public final class RewardNotifyView extends ConstraintLayout {

    public final AppCompatTextView countText;

    public RewardNotifyView(@NonNull Context context) {
        this(context, null);
    }

    public RewardNotifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardNotifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_reward_notify, this, true);
        View flashView = findViewById(R.id.iv_notify_flash);
        AppCompatImageView flashImage = (AppCompatImageView) flashView;

        View countView = findViewById(R.id.tv_notify_count);
        countText = (AppCompatTextView) countView;
    }

    public final void setNotifyCount(int count) {
        // Integer.MAX_VALUE marks an unlimited count. It is shown as a single fixed symbol instead
        // of digits, and the method returns before the formatter is reached.
        if (count == Integer.MAX_VALUE) {
            countText.setText("\u221e");
            return;
        }
        // Every other value, including 0 and negatives, goes to Strings.formatCount along with a
        // "+" prefix argument and the text view to fill.
        Strings.formatCount(count, "+", countText);
    }

}
