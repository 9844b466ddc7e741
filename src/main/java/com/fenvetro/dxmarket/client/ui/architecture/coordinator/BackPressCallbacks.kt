package com.fenvetro.dxmarket.client.ui.architecture.coordinator

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** A back press runs onBack; the callback is enabled from the start. */
fun backPressedCallback(onBack: () -> Unit): OnBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = onBack()
}

/** On a tab's root screen back sends the app to the background instead of closing the screen. */
fun backPressCallback(fragment: Fragment): OnBackPressedCallback =
    backPressedCallback { fragment.activity?.moveTaskToBack(true) }

fun backPressedCallback(fragment: Fragment): OnBackPressedCallback = backPressCallback(fragment)
