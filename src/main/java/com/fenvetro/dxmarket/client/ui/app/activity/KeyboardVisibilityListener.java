/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * window's visible display frame on each global layout pass, so it only works once added to a view
 * tree observer. The keyboardOpen flag makes it report transitions only, invoking onChange once
 * with KeyboardShown or KeyboardHidden carrying the measured pixel difference.
 */
package com.fenvetro.dxmarket.client.ui.app.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    @NotNull
    public final View parentView;

    @NotNull
    public final Rect visibleFrame;
    public boolean keyboardOpen = false;

    @NotNull
    public final Function1 onChange;
    public final int thresholdPx;

    public KeyboardVisibilityListener(float density, @NotNull View parentView, @NotNull Function1 onChange) {
        Intrinsics.checkNotNullParameter(parentView, "parentView");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        this.parentView = parentView;
        this.onChange = onChange;
        this.visibleFrame = new Rect();
        // The keyboard counts as open once the visible frame shrinks by more than 100dp.
        this.thresholdPx = (int)(100 * density);
    }

    @Override
    public void onGlobalLayout() {
        this.parentView.getWindowVisibleDisplayFrame(this.visibleFrame);
        // Example: a root height of 2000px and a visible frame 1200px tall give a diff of 800;
        // with density 3 the threshold is 300, so the keyboard counts as open.
        int diff = this.parentView.getRootView().getHeight() - (this.visibleFrame.bottom - this.visibleFrame.top);
        if (diff > this.thresholdPx) {
            if (!this.keyboardOpen) {
                this.keyboardOpen = true;
                this.onChange.invoke(new KeyboardHeightEvent.KeyboardShown(diff));
            }
        } else if (this.keyboardOpen) {
            this.keyboardOpen = false;
            // The hidden event carries the current diff, which is at or below the threshold rather
            // than zero.
            this.onChange.invoke(new KeyboardHeightEvent.KeyboardHidden(diff));
        }
    }
}
