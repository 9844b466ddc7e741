package app.core

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the close-by screen: the account, the position's code and its instrument's symbol. */
data class PositionCloseByFragmentArgs(val accountId: String, val positionId: String, val instrumentId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("accountId", accountId)
        putString("code", positionId)
        putString("instrumentSymbol", instrumentId)
    }

    companion object {
        /** All three arguments are required; a missing or null one throws IllegalArgumentException. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PositionCloseByFragmentArgs {
            bundle.classLoader = PositionCloseByFragmentArgs::class.java.classLoader
            return PositionCloseByFragmentArgs(
                // As the position details flow's directions write them: the account id (a number),
                // the position's code and its instrument's symbol.
                bundle.required("accountId"), bundle.required("code"), bundle.required("instrumentSymbol")
            )
        }

        private fun Bundle.required(key: String): String =
            get(key)?.toString() ?: throw IllegalArgumentException("Required argument \"$key\" is missing or null")
    }
}
