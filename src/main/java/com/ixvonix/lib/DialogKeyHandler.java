/*
 * Connects a dialog that shows a menu to the MenuBuilder behind it. A click on a list position
 * runs that menu item, and dismissing the dialog tells the menu view's callback that all menus
 * closed. Menu and Back keys are tracked from press to release, then close the menu and the
 * dialog. Other keys are tried as menu shortcuts. The dialog and menuHolderView fields must be set
 * before any events arrive, because the handlers use them without null checks.
 */
package com.ixvonix.lib;

import androidx.appcompat.view.menu.MenuBuilder;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class DialogKeyHandler implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, MenuPresenter.Callback {
    public AppDialog dialog;
    public MenuListView menuHolderView;
    public MenuBuilder menuHolder;

    public DialogKeyHandler(MenuBuilder menu) {
        this.menuHolder = menu;
    }
    @Override
    public void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing) {
        // Dismisses the dialog only when every menu is closing or when the closed menu is this
        // one; a closing submenu leaves it open.
        if ((allMenusAreClosing || menu == this.menuHolder) && this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        // Returning false reports that this handler did not open the submenu.
        return false;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The position in the dialog's list is used to find the item in the menu view's adapter.
        this.menuHolder.performItemAction(((MenuListView.Adapter) this.menuHolderView.getAdapter()).getItem(which), 0);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        MenuPresenter.Callback callback = this.menuHolderView.callback;
        if (callback != null) {
            callback.onMenuClosed(this.menuHolder, true);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_BACK) {
            return this.menuHolder.performShortcut(keyCode, event, 0);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            Window window = this.dialog.getWindow();
            if (window != null) {
                View decor = window.getDecorView();
                if (decor != null) {
                    KeyEvent.DispatcherState state = decor.getKeyDispatcherState();
                    if (state != null) {
                        state.startTracking(event, this);
                        return true;
                    }
                }
            }

        } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            Window window = this.dialog.getWindow();
            if (window != null) {
                View decor = window.getDecorView();
                if (decor != null) {
                    KeyEvent.DispatcherState state = decor.getKeyDispatcherState();
                    // isTracking ties this release to a press tracked above, so a key whose press
                    // happened elsewhere does not close the menu.
                    if (state != null && state.isTracking(event)) {
                        this.menuHolder.close(true);
                        dialogInterface.dismiss();
                        return true;
                    }
                }
            }

        }
        // Reached when the window, decor view or dispatcher state is missing, or the key was not
        // tracked.
        return this.menuHolder.performShortcut(keyCode, event, 0);
    }
}
