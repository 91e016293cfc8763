package com.ixvonix.lib;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Reads what the framework keeps about a view.
 */
public final class ViewInspector {
    public static final ViewInspector INSTANCE = new ViewInspector();

    private ViewInspector() {
    }

    /**
     * The touch listener set on view, or null when none is set (or it cannot be read): View keeps
     * it in its ListenerInfo.
     */
    public static View.OnTouchListener getTouchListener(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return null;
            }
            Field listenerField = info.getClass().getDeclaredField("mOnTouchListener");
            listenerField.setAccessible(true);
            return (View.OnTouchListener) listenerField.get(info);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
