package app.core;

import androidx.compose.ui.tooling.preview.datasource.LoremIpsum;

import kotlin.sequences.SequencesKt___SequencesKt;

public abstract class LoremTextHelper {
    public static final String loremText(int words) {
        return (String) SequencesKt___SequencesKt.s(new LoremIpsum(words).getValues());
    }
}
