package app.core

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import com.fenvetro.dxmarket.client.ui.generic.GenericFragment

/** The host screen's action bar. */
interface ActionBarDelegate {
    fun setToolbar(toolbar: Toolbar)

    /** Rebuilds the action bar items for the content fragment now shown. */
    fun invalidate(fragment: GenericFragment) {
        fragment.activity?.invalidateOptionsMenu()
    }
}

/** An action bar bound to a toolbar and configured by screens. */
interface ToolbarBinding : ActionBarDelegate {
    fun applyConfiguration(toolbarConfiguration: ViewStateProvider)

    fun setupNavController(nav: NavController)
}
