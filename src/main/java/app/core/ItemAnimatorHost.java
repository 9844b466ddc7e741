package app.core;

/**
 * The AnimatorHost of a ChangeAnimator.
 */
public interface ItemAnimatorHost extends AnimatorHost {
}
