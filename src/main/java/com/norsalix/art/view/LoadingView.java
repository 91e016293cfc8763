/*
 * Loading overlay that inflates its layout into itself and swallows touches. A boolean styleable
 * attribute, read in the three-argument constructor, decides whether it also gets a translucent
 * background.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.finddifference.spot.differences.game.R;
import androidx.annotation.StyleableRes;
public final class LoadingView extends ConstraintLayout {


    // Consumes all touches so views underneath can't be used while loading
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true);

        // Reads attribute index 0 of R.styleable.LoadingView, which defaults to true when the XML
        // omits it or the view is built in code with null attrs. The array is recycled right after
        // reading so it goes back to the framework's pool.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyleAttr, 0);
        boolean showBackground = array.getBoolean(0, true);
        array.recycle();

        if (showBackground) {
            setBackgroundColor(Color.parseColor("#40FFFFFF"));
        }
    }

}
