/*
 * TextView helpers. setStyledText joins the parts of a TextValue into one spannable string; it
 * resolves each part through resolveText and colors the parts that carry a color resource.
 * applyPlatformStyle picks the background, label and text color for a platform type.
 */
package app.core;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer;
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ranges.IntRange;

public abstract class TextViewExtensionsKt {
    
    public static final void setStyledText(TextView textView, TextValue textValue) {
        Checks.checkParameter(textView, "<this>");
        Checks.checkParameter(textValue, "state");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Running offset where the next part starts in the built text.
        int i = 0;
        for (Pair<TextValue.Part, Integer> pair : textValue.getParts()) {
            TextValue.Part part = pair.getFirst();
            int color = pair.getSecond().intValue();
            CharSequence text = resolveText(textView, part);
            spannableStringBuilder.append(text);
            // A color of -1 means the part keeps the view's default color.
            if (color != -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), color));
                // The range end serves as the exclusive span end, so the span covers exactly this
                // part. For example, after an uncolored "Buy " (4 chars), a colored "10" spans 4
                // to 6.
                IntRange range = new IntRange(i, text.length() + i);
                // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                spannableStringBuilder.setSpan(foregroundColorSpan, range.getStart().intValue(), range.getEndInclusive().intValue(), 17);
            }
            i += text.length();
        }
        textView.setText(spannableStringBuilder);
    }

    public static final CharSequence resolveText(TextView textView, TextValue.Part part) {
        if (part instanceof TextValue.Part.Resource) {
            CharSequence text = textView.getResources().getText(((TextValue.Part.Resource) part).getResId());
            Checks.checkValue(text, "getText(...)");
            return text;
        }
        if (part instanceof TextValue.Part.Plain) {
            return ((TextValue.Part.Plain) part).getText();
        }
        if (part instanceof TextValue.Part.Formatted) {
            StringContainer container = ((TextValue.Part.Formatted) part).getValue();
            Context context = textView.getContext();
            Checks.checkValue(context, "getContext(...)");
            return container.resolve(context);
        }
        // Reached only by a Part subtype other than Resource, Plain or Formatted.
        throw new NoWhenBranchMatchedException();
    }

    public static final void applyPlatformStyle(TextView textView, PlatformType platformType) {
        Checks.checkParameter(textView, "<this>");
        Checks.checkParameter(platformType, "platformType");
        // Only LIVE gets the live resources; every other platform type falls through to the
        // default ones.
        switch (platformType) {
            case LIVE:
                textView.setBackgroundResource(ResourceIds2.liveBackground);
                textView.setText(StringResources.liveLabel);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), ResourceIds3.liveTextColor));
                break;
            default:
                textView.setBackgroundResource(ResourceIds2.defaultBackground);
                textView.setText(StringResources.defaultLabel);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), ResourceIds3.defaultTextColor));
                break;
        }
    }
}
