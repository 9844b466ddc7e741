/*
 * Answers whether a Compose animation is over: a play time at or past its duration counts as
 * finished, and isDone simply delegates.
 */
package app.core;

import androidx.compose.animation.core.Animation;

public abstract class AnimationUtils {
    public static boolean isFinished(Animation anim, long playTimeNanos) {
        return playTimeNanos >= anim.getDurationNanos();
    }

    public static boolean isDone(Animation anim, long playTimeNanos) {
        return isFinished(anim, playTimeNanos);
    }
}
