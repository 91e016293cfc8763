/*
 * Menu view contracts: one receives the MenuBuilder at initialization, and the nested one binds
 * and exposes a MenuItemImpl with its menu type.
 */
package com.ixvonix.lib;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuItemView {

    void initialize(MenuBuilder builder);

    interface BoundItemView{
        void bind(MenuItemImpl itemData, int menuType);
        MenuItemImpl getItemData();
    }
}
