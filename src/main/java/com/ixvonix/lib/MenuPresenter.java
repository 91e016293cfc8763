/*
 * Declares what a menu presenter must support: binding to a MenuBuilder through initForMenu,
 * refreshing its view, expanding and collapsing item action views, handling submenu selection and
 * menu closing, and reporting back through a Callback.
 */
package com.ixvonix.lib;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;
import android.content.Context;

public interface MenuPresenter {
    /**
     * Installed through setCallback; it receives notice when a menu closes and when a submenu
     * opens.
     */
    public interface Callback {
        void onMenuClosed(MenuBuilder menuBuilder, boolean closingAll);

        boolean onOpenSubMenu(MenuBuilder menuBuilder);
    }

    boolean collapseItemActionView(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl);

    boolean expandItemActionView(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl);

    boolean flagActionItems();

    void initForMenu(Context context, MenuBuilder menuBuilder);

    void onCloseMenu(MenuBuilder menuBuilder, boolean closingAll);

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    void setCallback(Callback callback);

    void updateMenuView(boolean cleared);
}
