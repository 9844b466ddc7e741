/*
 * Provides Compose helpers for a material dialog's layout and text. One picks out the measured
 * Placeables whose button type matches, one resolves a label from a string resource or literal
 * text, and one tests whether the screen is narrow. The two Composer-based helpers open a
 * replaceable group and close it within the same call.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.vanpra.composematerialdialogs.MaterialDialogButtonTypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class DialogButtonUtils {
    /**
     * Each list element must be a Pair of button type and Placeable; types are compared by
     * reference and matches keep their original order, so empty input or no match gives an empty
     * list.
     */
    public static final List filterByButtonType(List buttons, MaterialDialogButtonTypes type) {
        Intrinsics.checkNotNullParameter(buttons, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        Iterable source = buttons;
        Collection matching = new ArrayList();

        Iterator it = source.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            Pair pair = (Pair) element;
            boolean z = false;
            if (pair.getFirst() == type) {
                z = true;
            }
            if (z) {
                matching.add(element);
            }
        }
        Iterable matched = (List) matching;
        // Presized to the matched count, since each matching pair yields exactly one Placeable.
        Collection placeables = new ArrayList(CollectionsKt.collectionSizeOrDefault(matched, 10));

        Iterator it2 = matched.iterator();
        while (it2.hasNext()) {
            Object item = it2.next();
            Placeable placeable = (Placeable) ((Pair) item).getSecond();
            placeables.add(placeable);
        }
        return (List) placeables;
    }

    /**
     * Bits in defaults discard arguments: 1 drops resId and 2 drops text. A resource id wins over
     * text and is read through the composition's local Context, and the call throws when neither
     * is present; e.g. resId null with text "OK" returns "OK".
     */
    public static final String getStringResource(Integer resId, String text, Composer composer, int changed, int defaults) {
        String s;
        composer.startReplaceableGroup(-953135316);
        if ((defaults & 1) != 0) {
            resId = null;
        }
        if ((defaults & 2) != 0) {
            text = null;
        }
        if (resId != null) {
            s = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getString(resId.intValue());
            Intrinsics.checkNotNullExpressionValue(s, "{\n        LocalContext.c\u2026rent.getString(res)\n    }");
        } else {
            if (text != null) {
                s = text;
            } else {
                throw new IllegalArgumentException("Function must receive one non null string parameter");
            }
        }
        composer.endReplaceableGroup();
        return s;
    }

    public static final boolean isCompactScreen(Composer composer, int changed) {
        composer.startReplaceableGroup(1353843869);
        // A width of exactly 600 dp still counts as compact.
        boolean z = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).screenWidthDp <= 600;
        composer.endReplaceableGroup();
        return z;
    }
}
