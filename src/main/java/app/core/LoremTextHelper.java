/*
 * Builds placeholder text of the given word count from the first value of Compose's LoremIpsum
 * preview source.
 */
package app.core;

import androidx.compose.ui.tooling.preview.datasource.LoremIpsum;

import kotlin.sequences.SequencesKt;

public abstract class LoremTextHelper {
    public static final String loremText(int words) {
        return (String) SequencesKt.first(new LoremIpsum(words).getValues());
    }
}
