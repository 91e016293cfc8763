/*
 * Callback contract through which a menu builder reports item clicks and hover events to a
 * listener.
 */
package com.ixvonix.lib;

import androidx.appcompat.view.menu.MenuBuilder;
import android.view.MenuItem;

public interface MenuActionListener {
    void onMenuItemClicked(MenuBuilder menuBuilder, MenuItem menuItem);

    void onMenuItemHovered(MenuBuilder menuBuilder, MenuItem menuItem);
}
