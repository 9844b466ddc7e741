package app.core

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments. The host screen (MainFragment) owns the keyboard, bottom navigation
 * and action bar delegates; a fragment below it reaches them through its parent fragments.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId), dagger.hilt.internal.GeneratedComponentManager<Any> {

    open val keyboardDelegate: KeyboardDelegate
        get() = hostFragment().keyboardDelegate

    open val bottomNavDelegate: BottomNavigationDelegate
        get() = hostFragment().bottomNavDelegate

    open val actionBarDelegate: ActionBarDelegate
        get() = hostFragment().actionBarDelegate

    /** Hilt's view model factory, as its generated fragment base gives it: the app's view models with their repos. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private val fragmentComponent by lazy { dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent() }

    override fun generatedComponent(): Any = fragmentComponent

    /** The view that scrolls this screen's content (null when it has none). */
    var scrollView: androidx.core.widget.NestedScrollView? = null
        private set

    fun setScrollView(view: androidx.core.widget.NestedScrollView?) {
        scrollView = view
    }

    /** The bar with this screen's actions (confirm and the like); null when it has none. */
    var actionBars: android.view.View? = null
        private set

    fun setFragmentActionBars(view: android.view.View?) {
        actionBars = view
    }

    // The nearest BaseFragment among the parents; throws when this fragment has none.
    private fun hostFragment(): BaseFragment {
        var parent = parentFragment
        while (parent != null && parent !is BaseFragment) {
            parent = parent.parentFragment
        }
        return parent as? BaseFragment ?: throw IllegalStateException("$this is not hosted by a BaseFragment")
    }
}
