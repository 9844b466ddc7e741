/*
 * Shows a title and a styled text value as one content block, inflated into this ConstraintLayout
 * and driven through the ContentBlock contract. Width queries measure the children without
 * constraints on demand, the margin setters rewrite the root's margin layout params, and the value
 * text size is handled in raw pixels.
 */
package com.fenvetro.dxmarket.client.ui.common.multiBlock

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.library.R
import com.fenvetro.dxmarket.library.databinding.ContentBlockTextVeiwBinding
import app.core.ContentBlock
import app.core.TextValue
import app.core.setStyledText

class ContentBlockTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), ContentBlock<TextValue, CharSequence> {

    init {
        // This must run before the binding properties below initialize, because they look up views
        // that this inflation creates.
        inflate(context, R.layout.content_block_text_veiw, this)
    }

    private val binding: ContentBlockTextVeiwBinding by viewBinding(ContentBlockTextVeiwBinding::bind)

    override val valueView: TextView = binding.value

    override val titleView: TextView = binding.title

    override var startMargin: Int
        get() = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        set(value) {
            // The root's layout params must already exist and be margin params, or the cast fails.
            val layoutParams = binding.root.layoutParams
            layoutParams.let {
                it as ViewGroup.MarginLayoutParams
                it.marginStart = value
                binding.root.layoutParams = it
                binding.root.requestLayout()
            }
        }

    override val currentBlockWidth: Int
        get() {
            binding.value.run {
                // The larger natural width of the value and the title is the block's current
                // width.
                measure(UNSPECIFIED, UNSPECIFIED)
                return maxOf(measuredWidth, binding.title.run {
                    measure(UNSPECIFIED, UNSPECIFIED)
                    measuredWidth
                })
            }
        }

    override val minBlockWidth: Int
        get() = binding.title.run {
            // The minimum is the title's natural width alone.
            measure(UNSPECIFIED, UNSPECIFIED)
            measuredWidth
        }

    override var endMargin: Int
        get() = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
        set(value) {
            val layoutParams = binding.root.layoutParams
            layoutParams.let {
                it as ViewGroup.MarginLayoutParams
                it.marginEnd = value
                binding.root.layoutParams = it
                binding.root.requestLayout()
            }
        }

    override var valueTextSize: Float
        get() = binding.value.textSize
        set(value) = binding.value.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    override fun setValue(value: TextValue) {
        binding.value.setStyledText(value)
    }
}
