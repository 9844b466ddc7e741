package app.core

import com.fenvetro.dxmarket.client.ui.app.activity.BottomNavigationItem
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The main screen's bottom navigation, as the fragments inside it see it. */
interface BottomNavigationDelegate {
    /** Selects the tab, as a tap on it does. */
    fun selectItem(item: BottomNavigationItem)

    /** The menu tab's name for [selectItem]. */
    fun select(item: BottomNavigationItem) = selectItem(item)
}

class BottomNavigationDelegateImpl(private val view: BottomNavigationView) : BottomNavigationDelegate {

    override fun selectItem(item: BottomNavigationItem) {
        view.selectedItemId = item.menuItemId
    }
}
