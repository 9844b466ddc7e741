/*
 * Shows the study list for one symbol over the shared chart data holder, in mode 0. Its view
 * controller gets the notifier and the callbacks that open the add and edit screens. On each start
 * the fragment sets a title with an icon and logs an opened event for the symbol. notifier and
 * analytics are lateinit, so they must be assigned before the controller is created and before
 * onStart runs.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.core.Analytics
import app.core.BaseListFragment
import app.core.ChartDataHolder
import app.core.ResourceIds
import app.core.ScreenTitle
import app.core.StringResources
import app.core.StudiesListOpenedEvent
import app.core.configure
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController
import com.fenvetro.dxmarket.client.ui.quote.study.controller.StudiesListViewController

internal class StudiesListFragment(
    private val symbol: String,
    private val chartDataHolder: ChartDataHolder,
    private val openAddStudies: () -> Unit,
    private val openEditStudies: () -> Unit,
) : BaseListFragment(chartDataHolder) {

    lateinit var notifier: Notifier

    lateinit var analytics: Analytics

    /**
     * The constructor functions are wrapped in lambdas, so each is called only when the controller
     * invokes its callback.
     */
    override fun createViewController(): IndicationViewController =
        StudiesListViewController(
            requireContext(),
            chartDataHolder,
            notifier,
            { openAddStudies() },
            { openEditStudies() },
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        chartDataHolder.setMode(0)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @StringRes
    override fun titleRes(): Int = StringResources.studies_title

    /**
     * The event is tracked on every start, so coming back to this screen logs it again.
     */
    override fun onStart() {
        super.onStart()
        val title = getString(StringResources.studies_title)
        configure(ScreenTitle(title, ResourceIds.studies_title_icon))
        analytics.trackEvent(StudiesListOpenedEvent(symbol))
    }
}
