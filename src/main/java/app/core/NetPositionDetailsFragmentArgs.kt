package app.core

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the net position details screen: the net position's code and its instrument. */
data class NetPositionDetailsFragmentArgs(val code: String, val instrumentSymbol: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("code", code)
        putString("instrumentSymbol", instrumentSymbol)
    }

    companion object {
        /** Both arguments are required; a missing or null one throws IllegalArgumentException. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NetPositionDetailsFragmentArgs {
            bundle.classLoader = NetPositionDetailsFragmentArgs::class.java.classLoader
            return NetPositionDetailsFragmentArgs(bundle.required("code"), bundle.required("instrumentSymbol"))
        }

        private fun Bundle.required(key: String): String =
            getString(key) ?: throw IllegalArgumentException("Required argument \"$key\" is missing or null")
    }
}
