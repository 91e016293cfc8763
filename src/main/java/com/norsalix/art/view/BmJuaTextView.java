/*
 * Text view whose typeface is set to BM_JUA.ttf at construction. The shorter constructors pass
 * null attributes and a zero default style to the three-argument one, which loads the font through
 * FontUtils after the normal setup.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.FontUtils;

public class BmJuaTextView extends AppCompatTextView {

    public BmJuaTextView(@NonNull Context context) {
        this(context, null);
    }

    public BmJuaTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BmJuaTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontUtils.loadTypeface(context, "BM_JUA.ttf"));
    }

}
