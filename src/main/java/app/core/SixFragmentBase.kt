/*
 * Abstract fragment host typed by six fragment classes, using SixFragmentState and
 * SixFragmentCallbacks.
 */
package app.core

import androidx.fragment.app.Fragment

abstract class SixFragmentBase<F1 : Fragment, F2 : Fragment, F3 : Fragment, F4 : Fragment, F5 : Fragment, F6 : Fragment> :
    BaseFragmentHost<SixFragmentState>(), SixFragmentCallbacks {
}
