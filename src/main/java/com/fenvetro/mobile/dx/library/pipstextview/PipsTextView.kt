/*
 * Shows prefix, the value of a PipsText and suffix as one spannable text, giving three consecutive
 * runs of the value their own text size and color. Every setter that changes a value rebuilds the
 * text and requests layout; changing pipsText also refreshes the drawable state, which carries one
 * state per pip style. With autoFit on, each layout pass first shrinks the three sizes one pixel
 * at a time until the single-line width fits.
 */
package com.fenvetro.mobile.dx.library.pipstextview

import android.content.Context
import android.content.res.ColorStateList
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.core.R

open class PipsTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Read once from attributes and not changed anywhere else.
     */
    private var autoFit = true
    /**
     * Sizes are pixel values passed to TextAppearanceSpan; each setter ignores an unchanged value.
     */
    var pipTextSize = 18
        set(value) {
            if (field != value) {
                field = value
                refreshText()
            }
        }
    var prePipTextSize = 14
        set(value) {
            if (field != value) {
                field = value
                refreshText()
            }
        }
    var floatingPipTextSize = 14
        set(value) {
            if (field != value) {
                field = value
                refreshText()
            }
        }
    /**
     * These backing fields are public, and writing them directly skips the rebuild that the color
     * properties below perform.
     */
    var _pipTextColor: ColorStateList? = null
    var _prePipTextColor: ColorStateList? = null
    var _floatingPipTextColor: ColorStateList? = null
    var pipsText: PipsText = PipsText(
        value = "",
        prefixLength = 0,
        suffixLength = 0,
        valueLength = 0,
        style = PipsText.PipStyle.PlainStyle
    )
        set(value) {
            if (field != value) {
                field = value
                refreshText()
                refreshDrawableState()
            }
        }
    var prefix: CharSequence = ""
        set(value) {
            if (field != value) {
                field = value
                refreshText()
            }
        }
    var suffix: CharSequence = ""
        set(value) {
            if (field != value) {
                field = value
                refreshText()
            }
        }

    init {
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val styleArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PipsTextView, 0, 0)
        this.autoFit = styleArray.getBoolean(R.styleable.PipsTextView_autoFit, true)
        // Each assignment goes through its setter, so a changed value rebuilds the text during
        // construction. Size attributes default to the view's current textSize.
        this.prefix = styleArray.getText(R.styleable.PipsTextView_prefix) ?: ""
        this.pipTextSize = styleArray.getDimensionPixelSize(R.styleable.PipsTextView_pipTextSize, textSize.toInt())
        this.prePipTextSize = styleArray.getDimensionPixelSize(R.styleable.PipsTextView_prePipTextSize, textSize.toInt())
        this.floatingPipTextSize = styleArray.getDimensionPixelSize(R.styleable.PipsTextView_floatingPipTextSize, textSize.toInt())
        // Colors are written to the backing fields, so they take effect only at the next rebuild.
        this._pipTextColor = styleArray.getColorStateList(R.styleable.PipsTextView_pipTextColor)
        this._prePipTextColor = styleArray.getColorStateList(R.styleable.PipsTextView_prePipTextColor)
        this._floatingPipTextColor = styleArray.getColorStateList(R.styleable.PipsTextView_floatingPipTextColor)
        styleArray.recycle()
    }

    private fun measureTextWidth(): Float {
        val text = buildText()
        // Lays the text out with an unbounded width so it stays on one line, then measures that
        // line with the view's paint; spanned runs use their own sizes.
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, Integer.MAX_VALUE)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()
            .getLineWidth(0)
    }

    /**
     * Offsets count from the end of prefix, in this order: prefixLength chars in the pre-pip
     * style, then suffixLength chars in the pip style, then valueLength chars in the floating
     * style. For example, prefix "$", value "1.23456" and lengths 4, 2 and 1 give spans [1,5)
     * "1.23", [5,7) "45" and [7,8) "6". The lengths together must stay within the built text,
     * since setSpan rejects an end beyond it.
     */
    protected open fun buildText(): CharSequence {
        var start: Int
        var end: Int
        val spannableStringBuilder = SpannableStringBuilder()
            .append(prefix)
            .append(pipsText.value)
            .append(suffix)
        start = prefix.length
        end = start + pipsText.prefixLength
        spannableStringBuilder.setSpan(
            TextAppearanceSpan(null, 0, prePipTextSize, prePipTextColor, null),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        start = end
        end = start + pipsText.suffixLength
        spannableStringBuilder.setSpan(
            TextAppearanceSpan(null, 0, pipTextSize, pipTextColor, null),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        start = end
        end = start + pipsText.valueLength
        spannableStringBuilder.setSpan(
            TextAppearanceSpan(null, 0, floatingPipTextSize, floatingPipTextColor, null),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * Each decrement goes through the size setters, so every step also rebuilds the text and
     * requests another layout.
     */
    protected open fun shrinkSizes() {
        pipTextSize--
        prePipTextSize--
        floatingPipTextSize--
    }

    private fun fitToWidth(width: Int) {
        var shouldInvalidate = false
        // The available width excludes horizontal padding. Sizes are only reduced here and stay
        // reduced until set again; they stop at one pixel, so a view with no width yet does not
        // shrink forever.
        while (measureTextWidth() > width - paddingLeft - paddingRight && pipTextSize > 1) {
            shrinkSizes()
            shouldInvalidate = true
        }
        // The shrunken text is set and the view redrawn only after at least one shrink.
        if (shouldInvalidate) {
            setText(buildText())
            invalidate()
        }
    }

    /**
     * Called by every setter; requesting layout lets onLayout refit the new text when autoFit is
     * on.
     */
    private fun refreshText() {
        setText(buildText())
        requestLayout()
        invalidate()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the single style state merged below.
        val states = super.onCreateDrawableState(extraSpace + 1)
        // The super constructor may ask for the drawable state before pipsText is initialized
        if (pipsText != null) {
            val extraState = when (pipsText.style) {
                PipsText.PipStyle.PreStyle -> PRE_STATE_SET
                PipsText.PipStyle.FloatingStyle -> FLOATING_STATE_SET
                PipsText.PipStyle.PlainStyle -> PLAIN_STATE_SET
            }
            View.mergeDrawableStates(states, extraState)
        }
        return states
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (autoFit) {
            // Fitting uses the view's current width, so it runs on every layout pass while autoFit
            // is on.
            fitToWidth(width)
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Public accessors over the underscore fields; unlike direct field writes, setting a different
     * value rebuilds the text.
     */
    var pipTextColor: ColorStateList?
        get() = _pipTextColor
        set(value) {
            if (_pipTextColor != value) {
                _pipTextColor = value
                refreshText()
            }
        }

    var prePipTextColor: ColorStateList?
        get() = _prePipTextColor
        set(value) {
            if (_prePipTextColor != value) {
                _prePipTextColor = value
                refreshText()
            }
        }

    var floatingPipTextColor: ColorStateList?
        get() = _floatingPipTextColor
        set(value) {
            if (_floatingPipTextColor != value) {
                _floatingPipTextColor = value
                refreshText()
            }
        }

    /**
     * Each pip style maps to one of these one-element state sets, which drawables can match in
     * their state lists.
     */
    companion object {
        private val FLOATING_STATE_SET = intArrayOf(R.attr.stateFloating)
        private val PRE_STATE_SET = intArrayOf(R.attr.statePre)
        private val PLAIN_STATE_SET = intArrayOf(R.attr.statePlain)
    }
}
