/*
 * Action mode that keeps no copy of its title or subtitle: both are written to and read back from
 * the ActionBarContextView. Its own MenuBuilder forwards item clicks and mode changes to the
 * ActionMode.Callback. invalidate asks the callback to prepare the menu again, and finish calls
 * the callback's destroy hook once, guarded by the finished flag. Only the custom view is
 * remembered locally, and only weakly.
 */
package com.ixvonix.lib;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.WeakReference;

/**
 * ToolbarActionMode is an ActionMode shown in an ActionBarContextView.
 * It forwards title, subtitle and custom view to that view and
 * passes menu events to its callback.
 */
public class ToolbarActionMode extends ActionMode implements MenuBuilder.Callback {

    /**
     * Context used to resolve string resources.
     */
    public Context context;

    /**
     * ActionBarContextView that shows the title, subtitle and custom view.
     */
    public ActionBarContextView actionBarView;

    /**
     * Callback that receives the action mode's lifecycle and item clicks.
     */
    public ActionMode.Callback callback;

    /**
     * MenuBuilder that holds the menu items for the action mode.
     */
    public MenuBuilder menu;

    /**
     * True once finish() has run.
     */
    public boolean finished;

    /**
     * WeakReference to the custom view set on the action mode.
     */
    public WeakReference<View> customViewRef;


    public ToolbarActionMode(
            Context context,
            ActionBarContextView actionBarView,
            ActionMode.Callback callback,
            boolean title) {
        this.context = context;
        this.actionBarView = actionBarView;
        this.callback = callback;
        // The menu uses the context view's own context. The context parameter is used only to
        // resolve string resources in setTitle and setSubtitle.
        MenuBuilder menuBuilder = new MenuBuilder(actionBarView.getContext());
        // Items without their own setting default to 1, MenuItem.SHOW_AS_ACTION_IF_ROOM, so they
        // show in the bar when space allows.
        menuBuilder.mDefaultShowAsAction = 1;
        this.menu = menuBuilder;
        // This registration is what routes menu events to onMenuItemSelected and onMenuModeChange.
        menuBuilder.mCallback = this;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // The callback's return value tells the menu whether the click was handled.
        return this.callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // The menu is prepared again through the callback before the presenter is touched. Some
        // context views have no presenter, hence the null check.
        invalidate();
        ActionMenuPresenter actionMenuPresenter = this.actionBarView.mActionMenuPresenter;
        if (actionMenuPresenter != null) {
            actionMenuPresenter.n();
        }
    }

    @Override
    public void finish() {
        // Repeated calls do nothing, so onDestroyActionMode runs at most once per instance.
        if (!this.finished) {
            this.finished = true;
            // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED.
            this.actionBarView.sendAccessibilityEvent(32);
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        // Returns null when no view was set, null was set, or the view has been garbage-collected.
        return weakReference != null ? weakReference.get() : null;
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is created on every call, bound to the same context as the menu.
        return new SupportMenuInflater(this.actionBarView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override
    public void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public boolean isTitleOptional() {
        return this.actionBarView.mTitleOptional;
    }

    @Override
    public void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        // The weak reference does not keep the view alive. Passing null clears both the view and
        // the reference.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void setSubtitle(int i) {
        // The resource id is resolved through the stored context, which throws if the id does not
        // exist.
        String string = this.context.getString(i);
        this.actionBarView.setSubtitle(string);
    }

    @Override
    public void setSubtitle(CharSequence charSequence) {
        ActionBarContextView actionBarContextView = this.actionBarView;
        actionBarContextView.setSubtitle(charSequence);
    }

    @Override
    public void setTitle(int i) {
        String string = this.context.getString(i);
        this.actionBarView.setTitle(string);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        ActionBarContextView actionBarContextView = this.actionBarView;
        actionBarContextView.setTitle(charSequence);
    }

    @Override
    public void setTitleOptionalHint(boolean optional) {
        // The hint is stored on the base ActionMode field and also forwarded to the view.
        // isTitleOptional reads the view's flag, not this field.
        this.mTitleOptionalHint = optional;
        this.actionBarView.setTitleOptional(optional);
    }

    

}
