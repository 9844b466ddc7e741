/*
 * Lays out three content blocks in a row and shrinks them until they fit the view's width. State
 * carries six values and titles into setters that cache each one and call refresh only when it
 * changes. refresh pushes every cached value into the blocks and requests layout. onLayout then
 * runs fitToWidth, which first narrows the gaps before the second and third blocks toward minSpace
 * and then lowers all value text sizes one pixel at a time. The loop stops once the measured row
 * fits or can get no narrower than its title-only minimum.
 */
package com.fenvetro.dxmarket.client.ui.common.multiBlock

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.library.R
import com.fenvetro.dxmarket.library.databinding.ContentThreeBlocksViewBinding
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import app.core.ContentBlock
import app.core.Dimensions
import app.core.TextValue
import app.core.resolve

class DynamicContentBlocksView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * The first title is a TextValue and is resolved against the context in setState; the other
     * titles are plain CharSequences.
     */
    data class State(
        val firstValue: TextValue,
        val firstTitle: TextValue,
        val secondValue: PipsText,
        val secondTitle: CharSequence,
        val thirdValue: TextValue,
        val thirdTitle: CharSequence
    )

    init {
        inflate(context, R.layout.content_three_blocks_view, this)
    }

    private val binding: ContentThreeBlocksViewBinding by viewBinding(ContentThreeBlocksViewBinding::bind)

    private val firstBlock: ContentBlock<TextValue, CharSequence> = binding.first

    private val secondBlock: ContentBlock<PipsText, CharSequence> = binding.second

    private val thirdBlock: ContentBlock<TextValue, CharSequence> = binding.third

    /**
     * Current gap in pixels, applied as the start margin of the second and third blocks.
     */
    private var spaceBetween = 0

    private var firstValue = TextValue.Builder().build()
    private var firstTitle: CharSequence = ""
    private var secondValue = PipsText("", 0, 0, 0, PipsText.PipStyle.PlainStyle)
    private var secondTitle: CharSequence = ""
    private var thirdValue = TextValue.Builder().build()
    private var thirdTitle: CharSequence = ""

    private var minSpace: Int = 0

    /**
     * Cached value text sizes in pixels, used as the base for each one-pixel step in shrinkSpaces.
     */
    private var firstValueSize: Float = 0f
    private var secondValueSize: Float = 0f
    private var thirdValueSize: Float = 0f

    private fun setFirstTitle(title: CharSequence) {
        if (firstTitle != title) {
            firstTitle = title
            refresh()
        }
    }

    private fun setFirstValue(value: TextValue) {
        if (firstValue != value) {
            firstValue = value
            refresh()
        }
    }

    private fun setFirstValueSize(value: Float) {
        if (firstValueSize != value) {
            firstValueSize = value
            firstBlock.valueTextSize = firstValueSize
            refresh()
        }
    }

    private fun setSecondTitle(title: CharSequence) {
        if (secondTitle != title) {
            secondTitle = title
            refresh()
        }
    }

    /**
     * Unlike the other setters, this one also refreshes the drawable state after refreshing the
     * blocks.
     */
    private fun setSecondValue(value: PipsText) {
        if (secondValue != value) {
            secondValue = value
            refresh()
            refreshDrawableState()
        }
    }

    private fun setSecondValueSize(value: Float) {
        if (secondValueSize != value) {
            secondValueSize = value
            secondBlock.valueTextSize = secondValueSize
            refresh()
        }
    }

    private fun setSpaceBetween(value: Int) {
        if (spaceBetween != value) {
            spaceBetween = value
            setSpaces(spaceBetween)
            refresh()
        }
    }

    private fun setSpaces(space: Int) {
        secondBlock.startMargin = space
        thirdBlock.startMargin = space
    }

    private fun setThirdTitle(title: CharSequence) {
        if (thirdTitle != title) {
            thirdTitle = title
            refresh()
        }
    }

    private fun setThirdValue(value: TextValue) {
        if (thirdValue != value) {
            thirdValue = value
            refresh()
        }
    }

    private fun setThirdValueSize(value: Float) {
        if (thirdValueSize != value) {
            thirdValueSize = value
            thirdBlock.valueTextSize = thirdValueSize
            refresh()
        }
    }



    /**
     * This block is placed after all field initializers so that values set by setupAttributes are
     * not overwritten by them. Turning off willNotDraw lets this ViewGroup run its own draw pass
     * when invalidate is called.
     */
    init {
        setupAttributes(attributeSet)
        setWillNotDraw(false)
    }

    private fun setupAttributes(set: AttributeSet?) {
        val attributes = context.theme.obtainStyledAttributes(
            set,
            R.styleable.DynamicContentBlocksView,
            0,
            0
        )
        // Defaults are 42dp for the gap and 8dp for the minimum gap.
        setSpaceBetween(
            attributes.getDimensionPixelSize(
                R.styleable.DynamicContentBlocksView_spaceBetween,
                dpToPx(42f)
            )
        )
        minSpace = attributes.getDimensionPixelSize(
            R.styleable.DynamicContentBlocksView_minSpace,
            dpToPx(8f)
        )
        // Each cached size starts at 0f, so these calls always differ from the block's current
        // size. The block's own size is stored as the starting point for shrinking.
        setFirstValueSize(firstBlock.valueTextSize)
        setSecondValueSize(secondBlock.valueTextSize)
        setThirdValueSize(thirdBlock.valueTextSize)
        attributes.recycle()
    }

    /**
     * Gives the narrowest row: the outer margins, the three title widths and two minimum gaps.
     */
    fun measureMinWidth(): Int {
        // Counts title widths plus the minimum gaps before the second and third blocks.
        return firstBlock.startMargin + firstBlock.minBlockWidth + minSpace + secondBlock.minBlockWidth + minSpace + thirdBlock.minBlockWidth + thirdBlock.endMargin
    }

    /**
     * The second and third start margins here are the current gaps, so narrowing spaceBetween
     * lowers this sum by twice the change.
     */
    fun measureCurrentWidth(): Int {
        return firstBlock.currentBlockWidth + secondBlock.currentBlockWidth + thirdBlock.currentBlockWidth + firstBlock.startMargin + secondBlock.startMargin + thirdBlock.startMargin + thirdBlock.endMargin
    }

    // Narrows the spaces down to the minimum first, then shrinks all value texts by one pixel.
    fun shrinkSpaces(width: Int) {
        if (spaceBetween > minSpace) {
            // There are two gaps, so each one takes half of the overflow plus one. With a gap of
            // 84 and an overflow of 30, the gap becomes 68, which saves 32 in total. The result
            // never drops below minSpace.
            setSpaceBetween(maxOf(spaceBetween - width / 2 - 1, minSpace))
        } else {
            // Once the gaps are at the minimum, each value shrinks by one pixel per call, so a
            // large overflow takes many loop passes.
            setFirstValueSize(firstValueSize - 1)
            setSecondValueSize(secondValueSize - 1)
            setThirdValueSize(thirdValueSize - 1)
        }
    }

    fun dpToPx(dp: Float): Int {
        return Dimensions.dpToPx(dp, context.resources)
    }

    fun fitToWidth(width: Int) {
        var resize = false
        // The available width excludes padding. The second condition stops the loop once the row
        // can get no narrower than its titles and minimum gaps, even if it still overflows.
        while (measureCurrentWidth() > (width - paddingStart - paddingEnd) && measureCurrentWidth() > measureMinWidth()) {
            shrinkSpaces(measureCurrentWidth() - (width - paddingStart - paddingEnd))
            resize = true
        }
        // After any shrink step, the cached values are pushed again so the blocks show the new
        // sizes.
        if (resize) {
            applyBlocks()
        }
    }

    fun applyBlocks() {
        firstBlock.setValue(firstValue)
        firstBlock.setTitle(firstTitle)
        secondBlock.setValue(secondValue)
        secondBlock.setTitle(secondTitle)
        thirdBlock.setValue(thirdValue)
        thirdBlock.setTitle(thirdTitle)
    }

    fun getBlockFirst(): ContentBlock<TextValue, CharSequence> {
        return firstBlock
    }

    fun getBlockSecond(): ContentBlock<PipsText, CharSequence> {
        return secondBlock
    }

    fun getBlockThird(): ContentBlock<TextValue, CharSequence> {
        return thirdBlock
    }

    fun setBlocks(state: State) = setState(state)

    /**
     * Each setter refreshes only when its value changed, so one call can cause anywhere from zero
     * to six refreshes.
     */
    fun setState(state: State) {
        setFirstValue(state.firstValue)
        setFirstTitle(state.firstTitle.resolve(context))

        setSecondValue(state.secondValue)
        setSecondTitle(state.secondTitle)

        setThirdValue(state.thirdValue)
        setThirdTitle(state.thirdTitle)
    }

    fun refresh() {
        // Every cached value and title is pushed on each refresh, not just the one that changed.
        applyBlocks()
        requestLayout()
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The children are laid out first so that fitToWidth measures against this view's final
        // width.
        super.onLayout(changed, left, top, right, bottom)
        fitToWidth(width)
    }
}
