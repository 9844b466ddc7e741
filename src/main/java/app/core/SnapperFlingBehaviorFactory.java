/*
 * Composable helper that returns a SnapperFlingBehavior remembered across recompositions and
 * rebuilt only when one of its four inputs changes.
 */
package app.core;

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec_androidKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.runtime.Composer;

import dev.chrisbanes.snapper.SnapperFlingBehavior;
import dev.chrisbanes.snapper.SnapperFlingBehaviorDefaults;

public abstract class SnapperFlingBehaviorFactory {
    public static final SnapperFlingBehavior rememberSnapperFlingBehavior(dev.chrisbanes.snapper.SnapperLayoutInfo layoutInfo, DecayAnimationSpec decayAnimationSpec, AnimationSpec animationSpec, kotlin.jvm.functions.Function3 snapIndex, Composer composer, int i, int i2) {
        Preconditions.checkNotNullParameter(layoutInfo, "layoutInfo");
        Preconditions.checkNotNullParameter(snapIndex, "snapIndex");
        composer.startReplaceableGroup(-632874525);
        // Bits of i2 mark arguments left at their defaults: bit 2 substitutes a remembered spline
        // decay and bit 4 the default spring spec. For example, i2 = 6 replaces both.
        if ((i2 & 2) != 0) {
            decayAnimationSpec = SplineBasedFloatDecayAnimationSpec_androidKt.rememberSplineBasedDecay(composer, 0);
        }
        if ((i2 & 4) != 0) {
            animationSpec = SnapperFlingBehaviorDefaults.INSTANCE.getSpringAnimationSpec();
        }
        Object[] objArr = {layoutInfo, decayAnimationSpec, animationSpec, snapIndex};
        composer.startReplaceableGroup(-3685570);
        boolean z = false;
        // The non-short-circuit |= makes changed run for all four inputs, even after one has
        // reported a change.
        for (int i3 = 0; i3 < 4; i3++) {
            z |= composer.changed(objArr[i3]);
        }
        Object next = composer.rememberedValue();
        // A new behavior is built when any input changed or nothing is remembered yet; otherwise
        // the stored one is returned.
        if (z || next == Composer.Companion.getEmpty()) {
            next = new SnapperFlingBehavior(layoutInfo, decayAnimationSpec, animationSpec, snapIndex);
            composer.updateRememberedValue(next);
        }
        // Both started groups must be ended, inner first, before returning.
        composer.endReplaceableGroup();
        SnapperFlingBehavior snapperFlingBehavior = (SnapperFlingBehavior) next;
        composer.endReplaceableGroup();
        return snapperFlingBehavior;
    }
}
