package com.fenvetro.dxmarket.client.ui.architecture.coordinator

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

/** A back press runs onBack; the callback is enabled from the start. */
fun backPressedCallback(onBack: () -> Unit): OnBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = onBack()
}

/** On a tab's root screen back sends the app to the background instead of closing the screen. */
fun backPressCallback(fragment: Fragment): OnBackPressedCallback =
    backPressedCallback { fragment.activity?.moveTaskToBack(true) }

fun backPressedCallback(fragment: Fragment): OnBackPressedCallback = backPressCallback(fragment)

fun backPressedCallbackOf(onBack: () -> Unit): OnBackPressedCallback = backPressedCallback(onBack)

fun createBackPressedCallback(onBack: () -> Unit): OnBackPressedCallback = backPressedCallback(onBack)

fun createBackButtonCallback(onBack: () -> Unit): OnBackPressedCallback = backPressedCallback(onBack)

/**
 * A coordinator's usual back: a step back in its own flow; from the flow's first screen a step back
 * in the navigation that hosts the coordinator; where none hosts it (a tab of the main screen) the
 * app goes to the background.
 */
fun createBackButtonCallback(coordinator: CoordinatorHostFragment): OnBackPressedCallback = backPressedCallback {
    // a flow's loading placeholder under its first screen is no screen to step back to
    val previous = coordinator.navController.previousBackStackEntry?.destination as? FragmentNavigator.Destination
    if (previous?.className == DefaultIndicationFragment::class.java.name || !coordinator.navController.popBackStack()) {
        val hosting = runCatching { NavHostFragment.findNavController(coordinator) }.getOrNull()
        if (hosting == null || !hosting.navigateUp()) coordinator.activity?.moveTaskToBack(true)
    }
}

fun coordinatorBackCallback(coordinator: CoordinatorHostFragment): Lazy<OnBackPressedCallback> =
    lazy { createBackButtonCallback(coordinator) }

fun backButtonCallback(coordinator: CoordinatorHostFragment): Lazy<OnBackPressedCallback> =
    coordinatorBackCallback(coordinator)

/**
 * A nested flow's back: a step back in its own flow; from its first screen the back goes on to
 * whatever holds the flow.
 */
fun createBackDelegate(coordinator: CoordinatorHostFragment): Lazy<OnBackPressedCallback> = lazy {
    object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val previous = coordinator.navController.previousBackStackEntry?.destination as? FragmentNavigator.Destination
            if (coordinator.navController.previousBackStackEntry != null &&
                previous?.className != DefaultIndicationFragment::class.java.name
            ) {
                coordinator.navController.popBackStack()
                return
            }
            isEnabled = false
            coordinator.requireActivity().onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
