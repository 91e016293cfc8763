/*
 * Builds a bottom-bar tab entirely in code. A vertical column, centred in the frame, holds a 36 dp
 * icon above a 14 sp label, and a 10 dp red oval sits in the top-end corner, hidden at first.
 * setTabIcon and setTabTextColor store the resources and colours for both states. updateLook
 * applies the pair that matches isActivated. It runs after each of those setters and after every
 * setActivated call, so the setters and the state change may come in any order.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tab of the main screen's bottom bar: an icon over a label, each with an activated and an
 * inactivated look, and a "new" dot in the corner. setActivated switches the look.
 */
public class TaskListContainerTabView extends FrameLayout {
    private final AppCompatImageView ivIcon;
    private final BmJuaTextView tvText;
    private final View newLabel;
    /**
     * 0 until setTabIcon runs; updateLook treats 0 as no icon for that state.
     */
    private int activatedIconRes;
    private int inactivatedIconRes;
    /**
     * Defaults until setTabTextColor is called: white when activated, gray otherwise.
     */
    private int activatedTextColor = Color.WHITE;
    private int inactivatedTextColor = Color.GRAY;

    public TaskListContainerTabView(Context context) {
        this(context, null);
    }

    public TaskListContainerTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskListContainerTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        ivIcon = new AppCompatImageView(context);
        int iconSize = dp(36);
        column.addView(ivIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
        tvText = new BmJuaTextView(context);
        tvText.setGravity(Gravity.CENTER);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        column.addView(tvText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        newLabel = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        newLabel.setBackground(dot);
        newLabel.setVisibility(View.GONE);
        LayoutParams dotParams = new LayoutParams(dp(10), dp(10), Gravity.TOP | Gravity.END);
        dotParams.topMargin = dp(4);
        dotParams.rightMargin = dp(4);
        addView(newLabel, dotParams);
    }

    private int dp(int value) {
        // Converts density-independent pixels to whole pixels and rounds. For example, 10 dp at
        // density 3.0 gives 30 px, and 36 dp at density 1.5 gives 54 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setTabIcon(int activatedRes, int inactivatedRes) {
        activatedIconRes = activatedRes;
        inactivatedIconRes = inactivatedRes;
        updateLook();
    }

    public void setTabText(int textRes) {
        // Takes a string resource id; the label's colour is left to updateLook.
        tvText.setText(textRes);
    }

    public void setTabTextColor(int activatedColor, int inactivatedColor) {
        activatedTextColor = activatedColor;
        inactivatedTextColor = inactivatedColor;
        updateLook();
    }

    public void setNewLabelVisibility(int visibility) {
        // Expects a View visibility constant: VISIBLE, INVISIBLE or GONE.
        newLabel.setVisibility(visibility);
    }

    @Override
    public void setActivated(boolean activated) {
        // The superclass stores the state first, so isActivated inside updateLook already reads
        // the new value.
        super.setActivated(activated);
        updateLook();
    }

    private void updateLook() {
        // Called from the superclass constructor path before the fields exist.
        if (ivIcon == null) {
            return;
        }
        int iconRes = isActivated() ? activatedIconRes : inactivatedIconRes;
        // An id of 0 is skipped, so a state with no icon keeps whatever image the view last had.
        if (iconRes != 0) {
            ivIcon.setImageResource(iconRes);
        }
        // The colour is applied on every call, so the label follows the state even before any icon
        // is set.
        tvText.setTextColor(isActivated() ? activatedTextColor : inactivatedTextColor);
    }
}
