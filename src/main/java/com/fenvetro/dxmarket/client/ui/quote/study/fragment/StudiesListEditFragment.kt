/*
 * Shows the study editing screen over the shared chart data holder, putting it in mode 1 before
 * the view is built. The edit view controller gets a callback that opens study settings. onStart
 * sets the screen header, and a back press dispatches an apply-changes event before navigating up.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import app.core.BaseStudyFragment
import app.core.ChartDataHolder
import app.core.ScreenHeader
import app.core.StringResources
import app.core.ViewController
import app.core.configure
import com.fenvetro.dxmarket.client.ui.quote.study.controller.StudiesListEditViewController
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudyApplyChangesEvent

internal class StudiesListEditFragment(
    private val chartDataHolder: ChartDataHolder,
    private val openStudySettings: () -> Unit,
) : BaseStudyFragment(chartDataHolder) {

    /**
     * Set in createViewController; the back callback reads it, so it must be assigned before back
     * is pressed.
     */
    override lateinit var viewController: StudiesListEditViewController

    override fun createViewController(): ViewController {
        viewController = StudiesListEditViewController(
            requireContext(),
            chartDataHolder,
        ) {
            openStudySettings()
        }
        return viewController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        chartDataHolder.setMode(1)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Returns 0 because the title is supplied by the header configured in onStart.
     */
    @StringRes
    override fun titleRes(): Int = 0

    /**
     * Runs on every start, so the header is set again each time the fragment becomes started.
     */
    override fun onStart() {
        super.onStart()
        val title = getString(StringResources.studies_edit_title)
        configure(ScreenHeader(title, null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewController.exchange.dispatch(StudyApplyChangesEvent(this))
            findNavController().navigateUp()
        }
    }
}
