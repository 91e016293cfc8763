/*
 * Abstract accessor pair that reads and writes a float value on an object of type T.
 */
package com.ixvonix.lib;

public abstract class FloatPropertyCompat<T> {
    public abstract float getValue(T t);

    public abstract void setValue(T t, float f);

    public FloatPropertyCompat(String name) {

    }


}
