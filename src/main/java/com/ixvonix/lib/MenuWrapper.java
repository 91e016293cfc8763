/*
 * Marks a menu type that adds no members beyond the platform Menu interface.
 */
package com.ixvonix.lib;

import android.view.Menu;

public interface MenuWrapper extends Menu {

}
