package app.core

import com.fenvetro.dxmarket.client.ui.generic.search.ToolbarSearchViewController

/** A study screen whose list is filtered by a search field in the toolbar; the toolbar is its header. */
abstract class BaseSearchFragment(dataHolder: ChartDataHolder) : BaseStudyFragment(dataHolder) {
    abstract override fun createViewController(): ToolbarSearchViewController

    override fun titleRes(): Int = 0
}
