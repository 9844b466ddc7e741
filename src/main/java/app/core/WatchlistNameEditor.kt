/*
 * Provides a toolbar whose text field edits a watchlist name against WatchlistNameRules. Each text
 * change is validated: a valid name is stored at once and the indicator becomes a confirm button
 * that closes the editor and posts the name on the event bus, while an invalid name clears that
 * button. Focus switches which control shows, and the edit button focuses the field.
 */
package app.core

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.toolbar.EditWatchlistNameToolbarView

class WatchlistNameEditor(context: Context, hint: String, exchange: WatchlistNameRules, onClose: () -> Unit) :
    ToolbarView {

    /**
     * Created first because the properties below read its binding while initializing.
     */
    private val toolbarView = EditWatchlistNameToolbarView(context)

    private val validationIndicator = toolbarView.binding.validationIndicator.apply {
        ImageViewUtils.setIcon(this, IconIdsCombat.indicatorInvalid)
    }

    /**
     * The current name is set before the watcher is attached, so it is not validated and the
     * indicator keeps its invalid icon until the user edits the text.
     */
    private val nameEditText = toolbarView.binding.editText.apply {
        setText(exchange.currentName())
        setHint(hint)
        onFocusChangeListener = FocusChangeListener(context)
        addTextChangedListener(NameTextWatcher(exchange, this@WatchlistNameEditor, onClose))
    }

    init {
        toolbarView.binding.editButton.setOnClickListener { onEditButtonClick(this, it) }
    }

    private class NameTextWatcher(
        private val exchange: WatchlistNameRules,
        private val editor: WatchlistNameEditor,
        private val onClose: () -> Unit
    ) : TextWatcher {
        /**
         * Runs after every change; a null Editable returns early and leaves the indicator as it
         * was.
         */
        override fun afterTextChanged(s: Editable?) {
            s ?: return
            // The when block yields the validation result, which the trailing also writes to
            // isClickable, since clearing the click listener alone does not make the view
            // unclickable.
            when (exchange.isValidName(s.toString())) {
                true -> {
                    // A passing name is stored on every qualifying keystroke, before the user
                    // confirms it.
                    exchange.updateName(s.toString())
                    ImageViewUtils.setIcon(editor.validationIndicator, IconIdsCombat.indicatorValid)
                    editor.validationIndicator.setOnClickListener(ConfirmClickListener(onClose, s))
                    true
                }
                else -> {
                    ImageViewUtils.setIcon(editor.validationIndicator, IconIdsCombat.indicatorInvalid)
                    editor.validationIndicator.setOnClickListener(null)
                    false
                }
            }.also { validationResult ->
                editor.validationIndicator.isClickable = validationResult
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private class ConfirmClickListener(private val onClose: () -> Unit, private val editable: Editable) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            onClose()
            EventBus.getInstance().post(WatchlistNameConfirmed(editable.toString()))
        }
    }

    /**
     * Inner so it can reach toolbarView; on focus loss the cast to DxMarketAppComponent throws if
     * the application context is anything else.
     */
    private inner class FocusChangeListener(private val appContext: Context) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            when (hasFocus) {
                false -> {
                    (appContext.applicationContext as DxMarketAppComponent).hideKeyboard(v)
                }
                else -> {
                    FocusUtils.showKeyboard(toolbarView.binding.editText)
                }
            }
            // The edit button and the validation indicator always get opposite visibility: focused
            // shows the indicator, unfocused shows the edit button.
            toolbarView.binding.editButton.visibility = when (hasFocus) {
                false -> View.VISIBLE
                else -> View.GONE
            }
            toolbarView.binding.validationIndicator.visibility = when (hasFocus) {
                false -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    override val isVisible: Boolean = true
    override val isEnabled: Boolean = true
    override val isSelectable: Boolean = false
    override val title = ""

    override fun startIcon(context: Context) = null
    override fun endIcon(context: Context) = null
    override fun navigationIcon(context: Context) = ContextCompat.getDrawable(context, IconIdsCombat.navigationIcon)

    override fun createView(context: Context) = toolbarView

    companion object {

        /**
         * Puts the cursor at the end before requesting focus, so the focus listener then shows the
         * keyboard and the indicator.
         */
        private fun onEditButtonClick(editor: WatchlistNameEditor, v: View) {
            with(editor.nameEditText) {
                setSelection(length())
                requestFocus()
            }
            EventBus.getInstance().post(UiEvents.EDIT_NAME_CLICKED)
        }
    }
}
