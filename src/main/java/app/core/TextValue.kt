package app.core

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer

/**
 * Text made of parts, each with its own colour resource (-1 keeps the view's text colour); a view
 * shows it through setStyledText.
 */
data class TextValue(val parts: List<Pair<Part, Int>>) {

    sealed class Part {
        data class Resource(@StringRes val resId: Int) : Part()

        data class Plain(val text: CharSequence) : Part()

        data class Formatted(val value: StringContainer) : Part()
    }

    class Builder {
        private val parts = mutableListOf<Pair<Part, Int>>()

        fun text(text: CharSequence, @ColorRes color: Int = -1): Builder = apply { parts += Part.Plain(text) to color }

        fun resource(@StringRes resId: Int, @ColorRes color: Int = -1): Builder = apply { parts += Part.Resource(resId) to color }

        fun container(container: StringContainer, @ColorRes color: Int = -1): Builder = apply { parts += Part.Formatted(container) to color }

        fun append(text: CharSequence): Builder = text(text)

        fun append(container: StringContainer): Builder = container(container)

        fun setText(text: CharSequence, @ColorRes color: Int): Builder = text(text, color)

        fun textWithStyle(text: CharSequence): Builder = text(text)

        fun appendText(@StringRes resId: Int, @ColorRes color: Int): Builder = resource(resId, color)

        fun appendString(text: CharSequence, @ColorRes color: Int): Builder = text(text, color)

        fun build(): TextValue = TextValue(parts.toList())

        companion object {
            /** [resource] with its colour left to the view where [mask] has bit 2 (the colour not given). */
            @JvmStatic
            fun appendResource(builder: Builder, @StringRes resId: Int, @ColorRes color: Int, mask: Int, marker: Any?): Builder =
                builder.resource(resId, if (mask and 2 != 0) -1 else color)
        }
    }
}
