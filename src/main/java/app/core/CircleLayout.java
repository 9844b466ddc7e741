/*
 * Arranges child views on a circle around a center view with ConstraintLayout circular
 * constraints, drawn over a white shape with corners at half the size. The radius comes from a
 * styled attribute or from setRadius. relayoutChildren clones the current constraints, gives each
 * child that is neither the center nor skipped an evenly spaced angle, and applies the result.
 * Adding or removing a child posts one deferred relayout through the view's handler, while
 * finishing inflation lays out at once.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;

public abstract class CircleLayout extends ConstraintLayout {

  /**
   * Kept so that setBackgroundColor can recolor the fill without replacing the rounded background.
   */
  public com.google.android.material.shape.MaterialShapeDrawable backgroundDrawable;
  public int radius;

  /**
   * One shared instance, so that removeCallbacks in scheduleLayout can cancel a relayout that is
   * already pending.
   */
  public final Runnable layoutRunnable;

  public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(LayoutRes.circle_layout, this);
    ViewCompat.setBackground(this, createBackground());

    TypedArray typedArray =
        context.obtainStyledAttributes(attrs, StyleableRes.circle_layout, defStyleAttr, 0);
    // Falls back to 0 when the attribute is absent, which stacks every placed child on the center.
    radius = typedArray.getDimensionPixelSize(StyleableRes.circle_layout_radius, 0);
    layoutRunnable =
        new Runnable() {
          @Override
          public void run() {
            relayoutChildren();
          }
        };

    typedArray.recycle();
  }

  public final Drawable createBackground() {
    backgroundDrawable = new com.google.android.material.shape.MaterialShapeDrawable();
    backgroundDrawable.setCornerSize(new com.google.android.material.shape.RelativeCornerSize(0.5F));
    backgroundDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
    return backgroundDrawable;
  }

  public int getRadius() {
    return radius;
  }

  public void setRadius(int radius) {
    this.radius = radius;
    relayoutChildren();
  }

  public void relayoutChildren() {
    int count = getChildCount();

    // starts at 1 so the center view is left out of the angle step
    int countWithoutEmpty = 1;
    // Counts the children tagged "skip" so that they do not take up an angle slot.
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (isSkipped(child)) {
        countWithoutEmpty++;
      }
    }

    float angle = 0;

    ConstraintSet set = new ConstraintSet();
    set.clone(this);

    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);

      if (child.getId() != IdRes.circle_center && !isSkipped(child)) {
        set.constrainCircle(child.getId(), IdRes.circle_center, radius, angle);
        // Example: five children, one of them the center and none skipped, give countWithoutEmpty
        // = 1 and a step of 360 / 4 = 90, so the angles are 0, 90, 180 and 270.
        angle += 360F / (count - countWithoutEmpty);
      }
    }

    set.applyTo(this);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams
      params) {
    super.addView(child, index, params);
    // constrainCircle works on view ids, so a child without one would have no constraint to key
    // on.
    if (child.getId() == View.NO_ID) {
      child.setId(ViewCompat.generateViewId());
    }
    scheduleLayout();
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    relayoutChildren();
  }

  @Override
  public void onViewRemoved(View child) {
    super.onViewRemoved(child);
    scheduleLayout();
  }

  @Override
  public void setBackgroundColor(int color) {
    // Changes only the fill of the shape drawable, so the rounded background stays in place.
    backgroundDrawable.setFillColor(ColorStateList.valueOf(color));
  }

  public final void scheduleLayout() {
    // Returns null when the view is not attached, and in that case no relayout is queued.
    Handler handler = getHandler();
    if (handler != null) {
      // Removing any queued runnable before posting merges several adds or removals into a single
      // relayout.
      handler.removeCallbacks(layoutRunnable);
      handler.post(layoutRunnable);
    }
  }

  public static boolean isSkipped(View view) {
    // A null tag or any tag other than the exact string "skip" counts as not skipped.
    return "skip".equals(view.getTag());
  }
}
