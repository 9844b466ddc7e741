/*
 * Renders the close-position screen from a PositionCloseExchange's streams and sends user input
 * back to it. Each subscription made in onViewCreated updates one part of the layout and is
 * disposed with the view lifecycle, so a recreated view subscribes again. Typed size text reaches
 * the size input model through a text watcher. That model's state is written back into the field
 * with the watcher detached, so neither side feeds the other in a loop. The hint from the Content
 * state is kept in a field and shown under the input only while it has focus.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.core.BaseFragment
import app.core.Layouts
import app.core.PositionCloseBinding
import app.core.ResourceIds3
import app.core.SimpleTextWatcher
import app.core.StringRes
import app.core.TextValue
import app.core.TitleContent
import app.core.hide
import app.core.setStyledText
import app.core.setTitle
import app.core.show
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.IndexOrKeyValue
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.common.multiBlock.MultiBlockMapper

class PositionCloseFragment (
    private val exchange: PositionCloseExchange,
) : BaseFragment(
    Layouts.fragmentPositionClose
){

    /**
     * Forwards each edit of the size field as a plain string; a null Editable is ignored rather
     * than sent.
     */
    private val textWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            s?.let { exchange.sizeInputModel().onTextChanged(it.toString()) }
        }
    }

    /**
     * Last hint from a Content state; while it is still null, focusing the input shows no hint.
     */
    private var currentHint: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PositionCloseBinding.bind(view)

        binding.sizeInput.getValue().addTextChangedListener(textWatcher)
        binding.confirmButton.setOnClickListener { exchange.onConfirmClick() }
        binding.sizeInput.getValue().setHintTextColor(ContextCompat.getColor(requireContext(), ResourceIds3.hintTextColor))
        // Gaining focus shows currentHint; losing focus passes null, because takeIf returns null
        // when hasFocus is false.
        binding.sizeInput.setOnFocusChangeListener { _, hasFocus -> binding.sizeHint.setText(currentHint?.takeIf { hasFocus }) }

        // Loaded carries a message that is shown as the input's error text; Empty clears both the
        // error state and its text.
        exchange.positionNetState().X { orderState ->
            when (orderState) {
                is PositionCloseExchange.PositionNetState.Loaded -> {
                    binding.sizeInput.setErrorState(true)
                    // The message is wrapped in a TextValue so toRawString can resolve it into a
                    // plain string with this fragment's resources.
                    binding.sizeInput.setErrorText(TextValue.Builder().append(orderState.message).build().toRawString())
                }
                PositionCloseExchange.PositionNetState.Empty -> {
                    binding.sizeInput.setErrorState(false)
                    binding.sizeInput.setErrorText(null)
                }
            }
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)
        binding.statusView.bind(exchange.statusUpdates()).disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // currentHint is refreshed only here, so a focus change before the first Content state
        // shows no hint.
        exchange.getState().X { state ->
            when (state) {
                PositionCloseExchange.PositionCloseState.Hidden -> binding.defaultIndication.show()
                PositionCloseExchange.PositionCloseState.Loading -> binding.loading.root.show()
                is PositionCloseExchange.PositionCloseState.Content -> {
                    binding.defaultIndication.hide()
                    binding.loading.root.hide()
                    binding.marginImpactValue.setStyledText(state.marginImpact)
                    binding.currentSize.getValue().setText(state.currentSize)
                    currentHint = state.hint
                }
            }
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        exchange.blocksModel().getState().X { state ->
            binding.blocks.setBlocks(MultiBlockMapper.map(state))
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Applies input type, hint and info on every state, but replaces the text only when it
        // differs from what is shown, so a value the user just typed and the model echoes back
        // unchanged is not rewritten.
        exchange.sizeInputModel().getState().X { state ->
            binding.sizeInput.getValue().inputType = state.config.inputType
            binding.sizeInput.getValue().setHint(state.config.hint)
            binding.sizeInput.setInfo(state.config.info)
            if(binding.sizeInput.getValue().text.toString() != state.text){
                // Replace the text without echoing it back to the input model.
                val value = binding.sizeInput.getValue()
                // Without detaching first, setText would fire afterTextChanged and send the
                // model's own value back to it as new input.
                value.removeTextChangedListener(textWatcher)
                value.setText(state.text)
                value.addTextChangedListener(textWatcher)
            }
        }.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        setTitle(TitleContent(getString(StringRes.closePositionTitle)))
        setFragmentActionBars(binding.actionBars)
    }

    /**
     * Joins the resolved parts with joinToString's default separator; a part that resolves to null
     * contributes an empty string.
     */
    private fun TextValue.toRawString(): String {
        return parts.joinToString(
            transform = {
                when (val part = it.first) {
                    is TextValue.Part.Plain -> part.text
                    is TextValue.Part.Resource -> getString(part.resId)
                    is TextValue.Part.Formatted -> part.value.resolve(object : IndexOrKeyValue.ValueGetter<CharSequence> {
                        // The index is passed to getString as a resource id.
                        override fun getByIndex(index: Int): CharSequence = getString(index)
                        // A key is returned unchanged and used as literal text.
                        override fun getByKey(key: CharSequence): CharSequence = key
                    })
                } ?: ""
            }
        )
    }

}
