/*
 * Window-insets listener that lets an AppCompatDelegateImpl adjust the top inset. It compares
 * windowInsets.d() with the value returned by the delegate's a0. When they differ, it rebuilds the
 * insets with that value in the top slot and copies the other three sides. The original or rebuilt
 * insets then go through ViewCompat.o, and its result is returned.
 */
package com.ixvonix.lib;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

public class WindowInsetsApplier implements InsetsListener {
    public final AppCompatDelegateImpl delegate;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        AppCompatDelegateImpl this$0 = delegate;
        int topInset = windowInsets.d();
        int newlyAppliedTopInset = this$0.a0(windowInsets, null);
        // When a0 returns the same value, the incoming insets pass through untouched and no
        // builder is created.
        if (topInset != newlyAppliedTopInset) {
            // Rebuild the insets with the adjusted top inset, keeping the other sides
            int otherLeftInset = windowInsets.b();
            int otherRightInset = windowInsets.c();
            int otherBottomInset = windowInsets.a();
            int otherTopInset = newlyAppliedTopInset;
            // The builder class is chosen by API level: d from 30 up, c on 29, and b below 29.
            WindowInsetsCompat.e builder = Build.VERSION.SDK_INT >= 30
                ? new WindowInsetsCompat.d(windowInsets)
                : Build.VERSION.SDK_INT >= 29
                    ? new WindowInsetsCompat.c(windowInsets)
                    : new WindowInsetsCompat.b(windowInsets);
            // Insets.of takes left, top, right, bottom, so b(), c() and a() fill the left, right
            // and bottom slots.
            builder.d(Insets.of(otherLeftInset, otherTopInset, otherRightInset, otherBottomInset));
            windowInsets = builder.b();
        }
        return ViewCompat.o(v, windowInsets);
    }

    public WindowInsetsApplier(AppCompatDelegateImpl appCompatDelegateImpl) {
        delegate = appCompatDelegateImpl;
    }
}
