/*
 * Exposes a view's accessibility-heading flag as a typed accessibility property, reading and
 * writing it through the framework View methods and counting a value as changed only when the two
 * Booleans differ.
 */
package com.ixvonix.lib;

import android.view.View;

public class BooleanTagProperty extends ViewCompatUtil.AccessibilityProperty {
    public BooleanTagProperty(int key, Class type, int frameworkMinimumSdk) {
        super(key, type, frameworkMinimumSdk);
    }

    @Override
    public Object get(View view) {
        return view.isAccessibilityHeading();
    }

    @Override
    public void set(View view, Object value) {
        view.setAccessibilityHeading((Boolean) value);
    }

    @Override
    public boolean isValueChanged(Object oldValue, Object newValue) {
        return !valuesEqual((Boolean) oldValue, (Boolean) newValue);
    }
}
