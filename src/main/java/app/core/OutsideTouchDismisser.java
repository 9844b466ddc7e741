/*
 * Lets a dialog react to touches outside its content. onTouch builds the content bounds shifted by
 * the safe-area origin and lets touches inside them pass. Any other touch is copied, rewritten and
 * handed to Dialog.onTouchEvent.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** {@link View.OnTouchListener} that forwards touches outside a dialog's content to the dialog. */
public class OutsideTouchDismisser implements View.OnTouchListener {

  public final Dialog dialog;
  public final int contentLeft;
  public final int contentTop;
  public final int touchSlop;

  /**
   * Only the top-left corner of the safe area is kept. The slop is the scaled window touch slop
   * for the dialog's context.
   */
  public OutsideTouchDismisser(Dialog dialog, Rect safeAreaRect) {
    this.dialog = dialog;
    this.contentLeft = safeAreaRect.left;
    this.contentTop = safeAreaRect.top;
    this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Touches inside the window's content bounds are not handled
    View contentView = view.findViewById(android.R.id.content);
    // Bounds are the content view's position plus the safe-area offset. With a left inset of 24, a
    // content left of 0 and a width of 300, the bounds span x from 24 to 324.
    int eventLeft = contentLeft + contentView.getLeft();
    int eventRight = contentView.getWidth() + eventLeft;
    int eventTop = contentTop + contentView.getTop();
    int eventBottom = contentView.getHeight() + eventTop;
    RectF eventContainerRect = new RectF(eventLeft, eventTop, eventRight, eventBottom);
    boolean touchInDialog = eventContainerRect.contains(event.getX(), event.getY());
    if (touchInDialog) {
      return false;
    }

    // Works on a copy so the caller's event is not changed. The copy is recycled after dispatch.
    MotionEvent oustsideEvent = MotionEvent.obtain(event);
    // A release outside the content is rewritten as ACTION_OUTSIDE.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      oustsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
    }
    if (Build.VERSION.SDK_INT < 28) {
      // Below API 28, send an ACTION_DOWN placed outside the window by the touch slop.
      oustsideEvent.setAction(MotionEvent.ACTION_DOWN);
      // Moving the event one pixel beyond the slop in both axes places it clearly outside the
      // window.
      oustsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
    }

    view.performClick();
    boolean handled = dialog.onTouchEvent(oustsideEvent);
    oustsideEvent.recycle();
    // The touch counts as consumed only when the dialog handled the rewritten event.
    return handled;
  }
}
