package com.fenvetro.dxmarket.client.ui.architecture.coordinator

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * One navigation step a coordinator runs on its own NavController: the graph's directions and how
 * they touch the back stack.
 */
class DXDirections(
    val directions: NavDirections,
    val stack: Stack = Stack.PUSH,
    val extras: Navigator.Extras? = null,
) {

    enum class Stack {
        /** Pushes the destination (the action's own options apply). */
        PUSH,

        /** Swaps the current destination for the new one. */
        REPLACE,

        /** Clears the flow's back stack, so the destination becomes its only screen. */
        ROOT,
    }

    fun navigate(navController: NavController) {
        val options = when (stack) {
            Stack.PUSH -> null
            Stack.REPLACE -> navController.currentDestination?.let {
                NavOptions.Builder().setPopUpTo(it.id, true).build()
            }
            Stack.ROOT -> NavOptions.Builder().setPopUpTo(navController.graph.id, true).build()
        }
        if (extras != null) {
            navController.navigate(directions.actionId, directions.arguments, options, extras)
        } else {
            navController.navigate(directions, options)
        }
    }
}
