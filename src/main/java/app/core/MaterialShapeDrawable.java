/*
 * Drawable that wraps a ShapedDrawable and forwards bounds, state, alpha, colour filter, tint and
 * shape changes to it, but draws it only while a state-derived flag is on. The wrapped drawable
 * and the flag live in DrawableState, which also serves as the constant state; newDrawable and
 * mutate both copy it and rebuild the ShapedDrawable from its own constant state.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

public class MaterialShapeDrawable extends Drawable implements ShapeAppearanceHolder, TintAwareDrawable {
    public DrawableState state;

    /**
     * Shared state: the wrapped shape drawable plus the tinted flag, which decides whether draw
     * paints anything.
     */
    public static final class DrawableState extends Drawable.ConstantState {
        public ShapedDrawable shapeState;
        public boolean tinted;

        public DrawableState(ShapedDrawable shapedDrawable) {
            this.shapeState = shapedDrawable;
            this.tinted = false;
        }

        /**
         * Copy constructor used by newDrawable and mutate: the shape drawable is recreated through
         * its constant state, and the flag is copied.
         */
        public DrawableState(DrawableState drawableState) {
            this.shapeState = (ShapedDrawable) drawableState.shapeState.getConstantState().newDrawable();
            this.tinted = drawableState.tinted;
        }

        /**
         * Always returns 0, reporting no changing configuration bits.
         */
        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @Override
        public MaterialShapeDrawable newDrawable() {
            return new MaterialShapeDrawable(new DrawableState(this));
        }
    }

    public MaterialShapeDrawable(DrawableState drawableState) {
        this.state = drawableState;
    }

    /**
     * Each call swaps in a fresh copied state, so later setter calls go to the new ShapedDrawable
     * rather than the one held by the previous state.
     */
    @Override
    public MaterialShapeDrawable mutate() {
        this.state = new DrawableState(this.state);
        return this;
    }

    /**
     * Paints nothing while tinted is false, which includes the initial state built by the public
     * constructor until onStateChange sets the flag.
     */
    @Override
    public void draw(Canvas canvas) {
        DrawableState drawableState = this.state;
        if (drawableState.tinted) {
            drawableState.shapeState.draw(canvas);
        }
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.state;
    }

    @Override
    public int getOpacity() {
        return this.state.shapeState.getOpacity();
    }

    @Override
    public ShapeAppearance getShapeAppearanceModel() {
        return this.state.shapeState.getShapeAppearanceModel();
    }

    /**
     * Reports stateful unconditionally; onStateChange is where the state decides whether anything
     * is drawn.
     */
    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.state.shapeState.setBounds(rect);
    }

    /**
     * Returns true when the flag flips, or otherwise when the superclass or the wrapped drawable
     * reported a change. For example, if the wrapped drawable reports no change but
     * DrawStates.shouldDraw now differs from tinted, tinted flips and the result is true.
     */
    @Override
    public boolean onStateChange(int[] iArr) {
        boolean onStateChange = super.onStateChange(iArr);
        boolean z = true;
        if (this.state.shapeState.setState(iArr)) {
            onStateChange = true;
        }
        boolean e = DrawStates.shouldDraw(iArr);
        DrawableState drawableState = this.state;
        if (drawableState.tinted != e) {
            drawableState.tinted = e;
        } else {
            z = onStateChange;
        }
        return z;
    }

    @Override
    public void setAlpha(int i) {
        this.state.shapeState.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.state.shapeState.setColorFilter(colorFilter);
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearance shapeAppearance) {
        this.state.shapeState.setShapeAppearanceModel(shapeAppearance);
    }

    @Override
    public void setTint(int i) {
        this.state.shapeState.setTint(i);
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        this.state.shapeState.setTintList(colorStateList);
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        this.state.shapeState.setTintMode(mode);
    }

    public MaterialShapeDrawable(ShapeAppearance shapeAppearance) {
        this(new DrawableState(new ShapedDrawable(shapeAppearance)));
    }
}
