/*
 * Image button that passes each touch event to AppInfoUtils.dispatchTouch, with itself as both
 * arguments, and then returns whatever ImageButtonView's own handling returns. The constructors
 * only chain down to the three-argument one.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.AppInfoUtils;
import com.ixvonix.lib.ImageButtonView;
import com.ixvonix.lib.TouchAware;

public final class ImageButton extends ImageButtonView implements TouchAware {


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppInfoUtils.dispatchTouch(this, this, event);
        return super.onTouchEvent(event);
    }

    public ImageButton(@NonNull Context context) {
        this(context, null);
    }

    public ImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
