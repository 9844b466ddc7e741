package app.core

import android.os.Bundle

/** The palette sheet's argument: the title of the plot whose colour is picked. */
class PaletteConfirmationDialogArgs(val title: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaletteConfirmationDialogArgs =
            PaletteConfirmationDialogArgs(
                requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" }
            )
    }
}
