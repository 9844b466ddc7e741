/*
 * Draws a round rectangle over its bounds with one anti-aliased paint whose colour follows a
 * ColorStateList tint. Setting a tint, or a state change, resolves the colour for the current
 * state and repaints only when that colour differs from the paint's. The corner radius is read
 * from the ShapeAppearance at each draw, so a new shape shows on the next frame. The constant
 * state makes copies that share the shape and tint objects but get their own paint.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Fills its bounds in its shape with the tint of its current state. */
public class ShapedDrawable extends Drawable implements ShapeAppearanceHolder {
    /**
     * Anti-aliasing smooths the rounded corners; alpha, colour filter and tinted colour all live
     * on this one paint.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ShapeAppearance shapeAppearance;
    public ColorStateList tint;

    public ShapedDrawable(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
    }

    @Override
    public void draw(Canvas canvas) {
        // Equal x and y radii give circular corners; a radius of 0 draws a plain rectangle.
        float radius = shapeAppearance.cornerRadius;
        canvas.drawRoundRect(new RectF(getBounds()), radius, radius, paint);
    }

    @Override
    public boolean isStateful() {
        // Only a tint with per-state colours can change the drawing when the state changes, so
        // without a tint, or with a one-colour tint, the drawable reports itself as not stateful.
        return tint != null && tint.isStateful();
    }

    @Override
    public boolean onStateChange(int[] state) {
        return applyTint();
    }

    public boolean applyTint() {
        if (tint == null) {
            return false;
        }
        // Falls back to the tint's default colour when no entry matches the state; e.g. a list
        // with a pressed colour and a default gives the default while not pressed.
        int color = tint.getColorForState(getState(), tint.getDefaultColor());
        // Returning false for an unchanged colour avoids a redraw and tells onStateChange that
        // nothing visible changed.
        if (color == paint.getColor()) {
            return false;
        }
        paint.setColor(color);
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setTint(int color) {
        // A single colour becomes a one-entry list, so it applies in every state and isStateful
        // stays false.
        setTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        // Applied at once so the colour shows without waiting for a state change; a null tint
        // leaves the paint's last colour in place.
        applyTint();
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
    }

    @Override
    public ShapeAppearance getShapeAppearanceModel() {
        return shapeAppearance;
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        invalidateSelf();
    }

    @Override
    public ConstantState getConstantState() {
        return new ConstantState() {
            @Override
            public Drawable newDrawable() {
                // The copy shares the same ShapeAppearance and ColorStateList objects, while
                // Paint.set copies colour, alpha and filter into the copy's own paint.
                ShapedDrawable copy = new ShapedDrawable(shapeAppearance);
                copy.tint = tint;
                copy.paint.set(paint);
                return copy;
            }

            @Override
            public int getChangingConfigurations() {
                return 0;
            }
        };
    }
}
