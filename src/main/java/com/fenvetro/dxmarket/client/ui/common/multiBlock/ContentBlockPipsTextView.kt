/*
 * Shows a title and a pip-formatted value as one content block, inflated from its layout into this
 * ConstraintLayout and exposed through the ContentBlock contract. A parent can read the block's
 * widths and change its margins and value text size. Width queries measure the children without
 * constraints each time they are read. The margin setters edit the root's layout params and
 * request a new layout.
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
import com.fenvetro.dxmarket.library.databinding.ContentBlockPipsTextVeiwBinding
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import app.core.ContentBlock

class ContentBlockPipsTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), ContentBlock<PipsText, CharSequence> {

    init {
        // Inflation has to come before the binding-backed properties below. Kotlin runs init
        // blocks and property initializers in declaration order, and valueView and titleView read
        // views that this layout creates.
        inflate(context, R.layout.content_block_pips_text_veiw, this)
    }

    private val binding: ContentBlockPipsTextVeiwBinding by viewBinding(ContentBlockPipsTextVeiwBinding::bind)

    override val valueView: PipsTextView = binding.value

    override val titleView: TextView = binding.title

    override var startMargin: Int
        get() = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        set(value) {
            // The root must already have margin-type layout params; if they are null or of another
            // type, the cast throws. The params are assigned back so the new margin is applied,
            // and then a layout pass is requested.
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
                // UNSPECIFIED lets each child report its natural width without any limit. For
                // example, a value of 120px and a title of 80px give 120.
                measure(UNSPECIFIED, UNSPECIFIED)
                return maxOf(measuredWidth, binding.title.run {
                    measure(UNSPECIFIED, UNSPECIFIED)
                    measuredWidth
                })
            }
        }

    override val minBlockWidth: Int
        get() = binding.title.run {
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
        set(value) {
            // The pip part is drawn 4sp larger than the rest of the value.
            val addFloatingTextPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                4f,
                resources.displayMetrics
            ).toInt()
            // Sizes are cut down to whole pixels. Given 36.7px, and 4sp equal to 8px, the pre-pip
            // and floating parts get 36 and the pip part gets 44.
            binding.value.prePipTextSize = value.toInt()
            binding.value.pipTextSize = value.toInt() + addFloatingTextPx
            binding.value.floatingPipTextSize = value.toInt()
        }

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    override fun setValue(value: PipsText) {
        binding.value.pipsText = value
    }
}
