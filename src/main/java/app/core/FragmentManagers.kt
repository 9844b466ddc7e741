package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragment the manager shows now: its primary navigation fragment, else the last one added. */
fun getCurrentFragment(fragmentManager: FragmentManager): Fragment? =
    fragmentManager.primaryNavigationFragment ?: fragmentManager.fragments.lastOrNull()
