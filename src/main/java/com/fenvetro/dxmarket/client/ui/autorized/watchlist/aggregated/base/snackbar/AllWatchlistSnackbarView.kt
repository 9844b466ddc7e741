/*
 * Shows a long Snackbar whose visible content is a separately inflated layout with the message
 * text and, for messages with an action, a tappable action area. The stock Snackbar is made with
 * empty text and a transparent background, and the custom layout is inserted ahead of its own
 * content. Tapping the action runs the message's callback and then dismisses that same Snackbar.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.core.DimensionUtils
import app.core.SnackbarLayoutBinding
import com.google.android.material.snackbar.Snackbar

/**
 * Presentational element.
 */
class AllWatchlistSnackbarView(
    private val root: View,
) : AllWatchlistSnackbar {

    private val context: Context = root.context

    override fun show(message: AllWatchlistSnackbar.Message) {
        val snackbar = Snackbar.make(root, "", Snackbar.LENGTH_LONG)

        val snackbarContentViewBinding = SnackbarLayoutBinding.inflate(LayoutInflater.from(context))

        with(snackbarContentViewBinding) {
            messageText.text = message.text
        }

        // Only a non-null action makes the container visible, sets its label from the string
        // resource and attaches the click handler.
        message.action?.let { action ->
            snackbarContentViewBinding.actionButtonContainer.visibility = View.VISIBLE
            snackbarContentViewBinding.actionButton.text = context.getString(action.labelRes)

            snackbarContentViewBinding.actionButtonContainer.setOnClickListener { view ->
                onActionClicked(action, snackbar, view)
            }
        }

        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

        // 8 dp converted to pixels, used on the left, right and bottom, with no top padding.
        val padding = DimensionUtils.dpToPx(8f, snackbarLayout.context.resources)

        with(snackbarLayout) {
            setBackgroundColor(Color.TRANSPARENT)
            setPadding(padding, 0, padding, padding)

            // Add our custom view in front of the default snackbar content
            addView(snackbarContentViewBinding.root, 0)
        }

        snackbar.show()
    }

    private companion object {
        fun onActionClicked(
            messageAction: AllWatchlistSnackbar.Action,
            snackbar: Snackbar,
            view: View,
        ) {
            messageAction.action.invoke()
            snackbar.dismiss()
        }
    }
}
