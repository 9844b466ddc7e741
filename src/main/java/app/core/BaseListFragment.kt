package app.core

import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController

/** A study screen whose content is a list shown behind a loading indication. */
abstract class BaseListFragment(dataHolder: ChartDataHolder) : BaseStudyFragment(dataHolder) {
    abstract override fun createViewController(): IndicationViewController
}
