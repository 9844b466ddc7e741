package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/** The arguments of the cash order entry: the instrument and the side the user picked. */
class CreateCashOrderArgs(val symbol: String, val isBuy: Boolean) : NavArgs {
    fun toBundle(): Bundle = bundleOf("symbol" to symbol, "isBuy" to isBuy)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateCashOrderArgs = CreateCashOrderArgs(
            requireNotNull(bundle.getString("symbol")) { "Argument \"symbol\" is missing" },
            bundle.getBoolean("isBuy", true),
        )
    }
}

/** The arguments of the cash order modification: the working order to edit. */
class ModifyCashOrderFragmentArgs(val orderId: String) : NavArgs {
    fun toBundle(): Bundle = bundleOf("orderId" to orderId)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModifyCashOrderFragmentArgs =
            ModifyCashOrderFragmentArgs(requireNotNull(bundle.getString("orderId")) { "Argument \"orderId\" is missing" })
    }
}
