/*
 * Mutable holder of an index, key and label, starting at -1 and null.
 */
package com.ixvonix.lib;

public class ItemHolder {

    public int index = -1;
    public String key = null;
    public String label = null;
}
