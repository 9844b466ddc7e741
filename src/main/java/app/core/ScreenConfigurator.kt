package app.core

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

/**
 * What a screen inside the main screen asks of its chrome: a title and icon for the toolbar (none:
 * the app's name), and whether the toolbar and the bottom bar show.
 */
open class ScreenConfig(
    val title: CharSequence? = null,
    @DrawableRes val icon: Int? = null,
    val showToolbar: Boolean = true,
    val showBottomBar: Boolean = true,
)

/** Home draws its own header, so the main screen's toolbar is hidden there. */
class HomeScreenConfig : ScreenConfig(showToolbar = false)

fun Fragment.configure(screenConfig: ScreenConfig) = ScreenConfigurator.configure(this, screenConfig)

/**
 * Applies screens' configurations to the main screen (MainFragment) that hosts them: its toolbar
 * and bottom bar. Calls from a fragment outside a main screen do nothing.
 */
object ScreenConfigurator {

    /** The main screen shown in the activity, or null. */
    fun currentScreen(activity: FragmentActivity): Fragment? =
        findMain(activity.supportFragmentManager.fragments)

    fun configure(fragment: Fragment, screenConfig: ScreenConfig = ScreenConfig()) {
        val main = mainOf(fragment) ?: return
        setVisible(main, R.id.toolbarInclude, screenConfig.showToolbar)
        setVisible(main, R.id.bottomNavigationView, screenConfig.showBottomBar)
        setTitle(main, screenConfig.title)
        setIcon(main, screenConfig.icon)
    }

    /** A screen provider that is not enabled hides the toolbar. */
    fun configure(fragment: Fragment, screenConfig: ViewStateProvider) = setViewStateProvider(fragment, screenConfig)

    fun configureToolbar(fragment: Fragment, provider: ViewStateProvider) = setViewStateProvider(fragment, provider)

    /** Shows [toolbarView] in the main screen's toolbar while the fragment's view lives, beside the app's name as for a screen that gives no title. */
    fun setToolbar(fragment: Fragment, toolbarView: View) {
        val main = mainOf(fragment) ?: return
        val toolbar = main.view?.findViewById<ViewGroup>(R.id.toolbar) ?: return
        (toolbarView.parent as? ViewGroup)?.removeView(toolbarView)
        toolbar.addView(toolbarView)
        customToolbars[fragment] = toolbarView
        setVisible(main, R.id.toolbarInclude, true)
        setTitle(main, null)
        setIcon(main, null)
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                toolbar.removeView(toolbarView)
            }
        })
    }

    fun applyToolbar(fragment: Fragment, toolbarView: View) = setToolbar(fragment, toolbarView)

    /** Takes the toolbar view that [setToolbar] last showed for the fragment out of the main toolbar. */
    fun resetToolbar(fragment: Fragment) {
        val toolbarView = customToolbars.remove(fragment) ?: return
        (toolbarView.parent as? ViewGroup)?.removeView(toolbarView)
    }

    private val customToolbars = java.util.WeakHashMap<Fragment, View>()

    /** Opens the search field for typing. */
    fun showSearchView(fragment: Fragment, searchView: SearchView) {
        searchView.isIconified = false
        searchView.requestFocus()
    }

    fun setViewStateProvider(fragment: Fragment, provider: ViewStateProvider) {
        val main = mainOf(fragment) ?: return
        setVisible(main, R.id.toolbarInclude, provider.isEnabled)
    }

    /**
     * A flow's bottom bar shows on its start destination only; deeper screens hide it. The
     * listener is dropped with the flow's view.
     */
    fun configure(fragment: Fragment, navController: NavController) {
        configure(fragment)
        val listener = NavController.OnDestinationChangedListener { controller, destination, _ ->
            if (destination.id == controller.graph.startDestinationId) showBottomBar(fragment) else hideBottomBar(fragment)
        }
        navController.addOnDestinationChangedListener(listener)
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                navController.removeOnDestinationChangedListener(listener)
            }
        })
    }

    fun showBottomBar(fragment: Fragment) = mainOf(fragment)?.let { setVisible(it, R.id.bottomNavigationView, true) }

    fun hideBottomBar(fragment: Fragment) = mainOf(fragment)?.let { setVisible(it, R.id.bottomNavigationView, false) }

    fun showNavigation(fragment: Fragment) = showBottomBar(fragment)

    fun hideNavigation(fragment: Fragment) = hideBottomBar(fragment)

    // The main screen is the fragment whose own layout holds the bottom navigation.
    private fun isMain(fragment: Fragment): Boolean =
        fragment.view?.findViewById<View>(R.id.bottomNavigationView) != null &&
            fragment.view?.findViewById<View>(R.id.navHostContainer) != null

    /** A screen that gives no title shows the app's name, not the title of the screen shown before it. */
    private fun setTitle(main: Fragment, title: CharSequence?) {
        main.activity?.let { it.title = title ?: it.getString(R.string.app_name) }
    }

    /**
     * A screen that gives no icon shows none, not the icon of the screen shown before it; a title
     * style given in the icon's place (net position details) is no icon either.
     */
    private fun setIcon(main: Fragment, @DrawableRes icon: Int?) {
        val toolbar = main.view?.findViewById<View>(R.id.toolbar) as? Toolbar ?: return
        if (icon != null && main.resources.getResourceTypeName(icon) == "drawable") toolbar.setLogo(icon) else toolbar.logo = null
    }

    private fun setVisible(main: Fragment, id: Int, visible: Boolean) {
        main.view?.findViewById<View>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun mainOf(fragment: Fragment): Fragment? {
        var current: Fragment? = fragment
        while (current != null && !isMain(current)) current = current.parentFragment
        return current
    }

    private fun findMain(fragments: List<Fragment>): Fragment? {
        for (f in fragments) {
            if (isMain(f)) return f
            findMain(f.childFragmentManager.fragments)?.let { return it }
        }
        return null
    }
}
