package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The portfolio root shows the main screen's toolbar and bottom bar. */
class DefaultScreenConfig : ScreenConfig()

/** The main screen the activity shows, or null. */
fun FragmentActivity.currentFragment(): Fragment? = ScreenConfigurator.currentScreen(this)

fun Fragment.showBottomNavigation() {
    ScreenConfigurator.showNavigation(this)
}

fun Fragment.hideBottomNavigation() {
    ScreenConfigurator.hideNavigation(this)
}
