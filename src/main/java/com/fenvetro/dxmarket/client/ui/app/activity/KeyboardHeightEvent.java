/*
 * Event values for keyboard visibility changes: an abstract base holding a pixel height, with
 * Shown and Hidden subclasses that KeyboardVisibilityListener passes to its callback.
 */
package com.fenvetro.dxmarket.client.ui.app.activity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class KeyboardHeightEvent {
    public final int height;

    public KeyboardHeightEvent(int height) {
        this.height = height;
    }

    /**
     * The marker argument is ignored; both subclasses pass null, and only the height is stored.
     */
    public KeyboardHeightEvent(int height, DefaultConstructorMarker defaultConstructorMarker) {
        this(height);
    }

    public static final class KeyboardHidden extends KeyboardHeightEvent {
        public KeyboardHidden(int height) {
            super(height, null);
        }
    }

    public static final class KeyboardShown extends KeyboardHeightEvent {
        public KeyboardShown(int height) {
            super(height, null);
        }
    }
}
