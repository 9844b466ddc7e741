/*
 * Wraps an EditText under an optional info line, inflated from one layout into this
 * RelativeLayout, and colors the info line by state: error first, then input focus, then normal.
 * Construction reads style attributes after inflation because every color and the first info text
 * are applied to the inflated views. Setting errorState swaps the input background and reapplies
 * colors, while a focus change reapplies colors only. setInfo and setErrorText both pass through
 * wrapDigits and updateColors, so normal and error texts render their digits the same way.
 */
package com.fenvetro.mobile.dx.library.frameedittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.R
import app.core.highlight

class FrameEditTextWithInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.frameEditTextStyle
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val normalBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.frame_edit_normal)
    private val errorBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.frame_edit_error)
    val info: TextView
    val value: EditText

    /**
     * When true, the digit run of the info line also gets the state's highlight color; when false,
     * only the whole-line text color changes.
     */
    private var infoOnFocus = false

    // The info line's own text, shown again when an error text is cleared.
    private var infoText: CharSequence = ""

    private var normalInfoColor: Int = -1
    private var normalHighlightColor: Int = -1

    private var errorInfoColor: Int = -1
    private var errorHighlightColor: Int = -1

    private var focusedInfoColor: Int = -1
    private var focusedHighlightColor: Int = -1

    /**
     * Setting this, even to its current value, reapplies both the colors and the background.
     */
    var errorState: Boolean = false
        set(value) {
            field = value
            updateColors()
            updateBackground()
        }

    init {
        // Inflating with this as root attaches the layout's children here; the non-null assertions
        // make construction fail if the layout lacks either id.
        val view: View = LayoutInflater.from(context).inflate(R.layout.frame_edit_text_with_info, this)
        info = view.findViewById<TextView>(R.id.info)!!
        value = view.findViewById<EditText>(R.id.value)!!

        value.background = normalBackground
        value.onFocusChangeListener = OnFocusChangeListener { _, _ ->
            updateColors()
        }

        readAttributes(attrs, defStyleAttr)
    }

    /**
     * Order matters in the when: an error state wins over focus, and focus wins over the normal
     * colors.
     */
    private fun applyFocusedColors() {
        when {
            errorState -> highlightDigits(info, errorInfoColor, errorHighlightColor)
            value.isFocused -> highlightDigits(info, focusedInfoColor, focusedHighlightColor)
            else -> highlightDigits(info, normalInfoColor, normalHighlightColor)
        }
    }

    private fun applyNormalColors() {
        when {
            errorState -> info.setTextColor(errorInfoColor)
            value.isFocused -> info.setTextColor(focusedInfoColor)
            else -> info.setTextColor(normalInfoColor)
        }
    }

    /**
     * Colors everything from the first digit to the last one inclusive, including what lies
     * between them. For example, "Max 1,000 USD" gets the span on indices 4 to 8, which is
     * "1,000". Text with no digit keeps only the whole-line color.
     */
    private fun highlightDigits(view: TextView, textColor: Int, highlightColor: Int) {
        view.setTextColor(textColor)
        if (view.text.isNullOrBlank()) {
            return
        }

        val startIndex = view.text.indexOfFirst { it.isDigit() }
        val endIndex = view.text.indexOfLast { it.isDigit() }
        if (startIndex != -1 && endIndex != -1) {
            val sb = SpannableString(view.text)
            sb.setSpan(ForegroundColorSpan(highlightColor), startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = sb
        }
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Values come from the XML attributes first, then from the style referenced by
        // defStyleAttr. The array is recycled at the end, so every read must come before that.
        val styleArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FrameEditTextWithInfo, defStyleAttr, 0)
        value.setTextColor(styleArray.getColor(R.styleable.FrameEditTextWithInfo_valueTextColor, -1))
        infoOnFocus = styleArray.getBoolean(R.styleable.FrameEditTextWithInfo_infoOnFocus, false)
        normalInfoColor = styleArray.getColor(R.styleable.FrameEditTextWithInfo_normalInfoColor, -1)
        // Highlight colors fall back to the matching info color, so without a highlight attribute
        // the digits look like the rest of the line.
        normalHighlightColor = styleArray.getColor(R.styleable.FrameEditTextWithInfo_normalHighlightColor, normalInfoColor)
        errorInfoColor = styleArray.getColor(R.styleable.FrameEditTextWithInfo_errorInfoColor, -1)
        errorHighlightColor = styleArray.getColor(R.styleable.FrameEditTextWithInfo_errorHighlightColor, errorInfoColor)
        focusedInfoColor = styleArray.getColor(R.styleable.FrameEditTextWithInfo_focusedInfoColor, -1)
        focusedHighlightColor = styleArray.getColor(R.styleable.FrameEditTextWithInfo_focusedHighlightColor, focusedInfoColor)
        info.setTextColor(normalInfoColor)

        val text = styleArray.getText(R.styleable.FrameEditTextWithInfo_info)
        if (text != null) {
            setInfo(text)
        }
        styleArray.recycle()
    }

    private fun updateColors() {
        if (infoOnFocus) {
            applyFocusedColors()
        } else {
            applyNormalColors()
        }
    }

    private fun updateBackground() {
        if (errorState) {
            value.background = errorBackground
        } else {
            value.background = normalBackground
        }
    }

    /**
     * Splits the text around the same first-to-last digit range as highlightDigits and passes only
     * that middle part through highlight(). Blank text or text with no digit comes back unchanged.
     * The result is a plain String, so any spans in the input are lost.
     */
    private fun wrapDigits(info: CharSequence): CharSequence {
        if (info.isBlank()) {
            return info
        }

        val startIndex = info.indexOfFirst { it.isDigit() }
        val endIndex = info.indexOfLast { it.isDigit() }
        if (startIndex == -1 || endIndex == -1) {
            return info
        }

        val start = info.subSequence(0, startIndex).toString()
        val infoToWrap = info.subSequence(startIndex, endIndex + 1).toString()
        val end = info.subSequence(endIndex + 1, info.length).toString()

        val sb = StringBuilder()
        sb.append(start)
        sb.append(infoToWrap.highlight())
        sb.append(end)

        return sb.toString()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the single error state merged below.
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (errorState) {
            View.mergeDrawableStates(states, ERROR_STATE_SET)
        }
        return states
    }

    /**
     * The JVM name keeps this from clashing with the getter Kotlin generates for the value
     * property.
     */
    @JvmName("valueView")
    fun getValue(): EditText = value

    /**
     * The errorState property already has a JVM setter named setErrorState, hence the different
     * name.
     */
    @JvmName("updateErrorState")
    fun setErrorState(error: Boolean) {
        errorState = error
    }

    /** Shows [text] in the info line while it is set; null brings the info back. */
    fun setErrorText(text: CharSequence?) {
        // setInfo overwrites infoText, so the previous info text is kept here and restored
        // afterwards; the error text is displayed but never remembered.
        val shown = infoText
        setInfo(text ?: shown)
        infoText = shown
    }

    fun setInfo(text: CharSequence) {
        infoText = text
        // An empty text hides the info line and centers the input; colors are not reapplied in
        // this case.
        if (text.isEmpty()) {
            info.visibility = View.GONE
            value.gravity = Gravity.CENTER
        } else {
            info.visibility = View.VISIBLE
            value.gravity = Gravity.TOP

            info.text = wrapDigits(text)
            updateColors()
        }
    }

    companion object {
        private val ERROR_STATE_SET = intArrayOf(R.attr.stateError)
    }
}
