package app.core

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView

/** Shows [value] with each part in its colour. */
fun TextView.setStyledText(value: TextValue) = TextViewExtensionsKt.setStyledText(this, value)

/** The text of all parts, without colours. */
fun TextValue.resolve(context: Context): CharSequence =
    parts.fold(SpannableStringBuilder()) { text, (part, _) ->
        text.append(
            when (part) {
                is TextValue.Part.Resource -> context.getText(part.resId)
                is TextValue.Part.Plain -> part.text
                is TextValue.Part.Formatted -> part.value.resolve(context)
            }
        )
    }
