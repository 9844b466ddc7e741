package app.core;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/** Texts of the study lists. */
public final class TextHighlighter {
    private TextHighlighter() {
    }

    /** The text in the default colour with each match of the filter (any case) in the accent colour. */
    public static CharSequence highlight(String text, String filter, int accentColor, int defaultColor) {
        SpannableString result = new SpannableString(text);
        result.setSpan(new ForegroundColorSpan(defaultColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (filter == null || filter.isEmpty()) return result;
        String lower = text.toLowerCase(Locale.ROOT);
        String match = filter.toLowerCase(Locale.ROOT);
        for (int i = lower.indexOf(match); i >= 0; i = lower.indexOf(match, i + match.length())) {
            result.setSpan(new ForegroundColorSpan(accentColor), i, i + match.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
