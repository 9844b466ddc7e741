/*
 * Picks a system bars controller for Compose code. When the current view's context leads to an
 * Activity, the controller comes from the systemuicontroller library; otherwise a
 * PreviewSystemBarsController is returned. findWindow finds that Activity by unwrapping the
 * context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Window;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.google.accompanist.systemuicontroller.SystemUiControllerKt;

public abstract class SystemUiHelper {
    public static final SystemBarsController rememberSystemUiController(Composer composer, int i) {
        SystemBarsController c;
        // A replaceable group with a fixed key wraps the choice; both branches reach
        // endReplaceableGroup, so start and end stay paired.
        composer.startReplaceableGroup(752150374);
        // Trace events start and end only while tracing is in progress, and each start is guarded
        // the same way as its end.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(752150374, i, -1, "com.fenvetro.aurora.mobile.android.presentation.theme.rememberPreviewCompatibleSystemUiController (SystemUiControllerExt.kt:18)");
        }
        // The context is taken from the view supplied by LocalView in the current composition.
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalView()).getContext();
        Intrinsics.f(context, "getContext(...)");
        // A found window means an Activity is reachable; without one, the preview controller is
        // used.
        if (findWindow(context) != null) {
            c = SystemUiControllerKt.c(composer, 0);
        } else {
            c = new PreviewSystemBarsController();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return c;
    }

    public static final Window findWindow(Context context) {
        // Unwraps ContextWrapper layers one at a time until an Activity appears; a context that is
        // not a ContextWrapper ends the search with null. A theme wrapper around an Activity, for
        // example, returns after one step.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow();
            }
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            Intrinsics.f(baseContext, "getBaseContext(...)");
            context = baseContext;
        }
        return null;
    }
}
