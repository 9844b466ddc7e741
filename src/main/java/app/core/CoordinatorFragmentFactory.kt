package app.core

import androidx.fragment.app.FragmentFactory

/**
 * The fragment factory a coordinator installs on its child fragment manager before its state is
 * restored, so that the fragments it hosts get their constructor arguments.
 */
abstract class CoordinatorFragmentFactory : FragmentFactory()
