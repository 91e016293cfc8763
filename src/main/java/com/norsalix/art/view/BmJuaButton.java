/*
 * Button drawn in the BM_JUA.ttf typeface that passes each touch event to
 * AppInfoUtils.dispatchTouch, with itself as both arguments, before the normal button handling.
 * Every constructor ends in the three-argument one, so the font is set whether the button is built
 * in code or from XML.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.ixvonix.lib.AppInfoUtils;
import com.ixvonix.lib.FontUtils;
import com.ixvonix.lib.TouchAware;

public class BmJuaButton extends AppCompatButton implements TouchAware {


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppInfoUtils.dispatchTouch(this, this, event);
        return super.onTouchEvent(event);
    }

    public BmJuaButton(@NonNull Context context) {
        this(context, null);
    }

    public BmJuaButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BmJuaButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontUtils.loadTypeface(context, "BM_JUA.ttf"));
    }

}
