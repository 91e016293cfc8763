/*
 * Callback interface that receives a single result value of type O.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;

public interface ResultCallback<O> {
    public  abstract void onValue(@SuppressLint("UnknownNullness") O value);
}
