/*
 * Drives an activity's support action bar. setToolbar installs the toolbar, applyConfiguration
 * copies a ViewStateProvider's title, flags and icons onto the bar, and setupNavController keeps
 * the title and up button in step with navigation. applyConfiguration does nothing while the
 * activity has no support action bar, so setToolbar has to run first.
 */
package app.core

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

class ToolbarBinder(val activity: AppCompatActivity) : ToolbarBinding {
    var navController: NavController? = null

    override fun setToolbar(toolbar: Toolbar) {
        activity.setSupportActionBar(toolbar)
    }

    override fun applyConfiguration(toolbarConfiguration: ViewStateProvider) {
        val actionBar = activity.supportActionBar ?: return
        // When isChecked is true, a custom view fills the bar, so the text title is blanked.
        actionBar.title = if (toolbarConfiguration.isChecked) "" else toolbarConfiguration.title
        // A false isVisible leaves the home and up flags as they were; nothing here turns them
        // off.
        if (toolbarConfiguration.isVisible) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        toolbarConfiguration.getNormalIcon(activity)?.let {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setLogo(it)
        }
        // Without a selected icon, the up indicator falls back to the default drawable, replacing
        // any earlier one.
        toolbarConfiguration.getSelectedIcon(activity)?.let {
            actionBar.setHomeAsUpIndicator(it)
        } ?: run {
            actionBar.setHomeAsUpIndicator(
                activity.getDrawableCompat(
                    ResourceIds2.homeAsUpIcon
                )
            )
        }
        toolbarConfiguration.getDisabledIcon(activity)?.let {
            actionBar.setBackgroundDrawable(it)
        }
        actionBar.setDisplayUseLogoEnabled(toolbarConfiguration.isSelectable)
        actionBar.setDisplayShowCustomEnabled(toolbarConfiguration.isChecked)
        // The getAlpha result is used as the bar's elevation, with 0 when it is null.
        actionBar.elevation = toolbarConfiguration.getAlpha(activity) ?: 0f
        if (toolbarConfiguration.isChecked) {
            val view = toolbarConfiguration.createView(activity)
            actionBar.setCustomView(
                view,
                ActionBar.LayoutParams(-1, -1)
            )
        }
        // The bar is hidden or shown only when its current state differs from isEnabled.
        if (!toolbarConfiguration.isEnabled && actionBar.isShowing) {
            actionBar.hide()
        } else if (toolbarConfiguration.isEnabled && !actionBar.isShowing) {
            actionBar.show()
        }
    }

    override fun setupNavController(nav: NavController) {
        navController = nav
        // The action bar follows the destination (navigation-ui is not served here): its label as
        // the title, and the up button below the graph's start.
        nav.addOnDestinationChangedListener { controller, destination, _ ->
            activity.supportActionBar?.title = destination.label
            // The up button appears at every destination except the graph's start destination.
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(destination.id != controller.graph.startDestinationId)
        }
    }
}
