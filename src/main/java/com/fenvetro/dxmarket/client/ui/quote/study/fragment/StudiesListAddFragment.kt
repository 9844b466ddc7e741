/*
 * Shows the study-adding screen as a search fragment over the shared chart data holder. Typed text
 * flows through a consumer exchange. search() forwards each value to the view controller as a
 * text-input event, while a debounced subscription writes the value back into the toolbar
 * controller. onCreateView puts the holder in mode 2 before the base view is built.
 * createViewController must run before search or back handling, since both read the lateinit
 * controller.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import app.core.BaseSearchFragment
import app.core.ChartDataHolder
import app.core.ConsumerExchange
import app.core.ConsumerExchange as SearchExchange
import app.core.SearchToolbarController
import app.core.StringResources
import app.core.configure
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.generic.search.ToolbarSearchViewController
import com.fenvetro.dxmarket.client.ui.quote.search.event.TextInputChangedEvent
import com.fenvetro.dxmarket.client.ui.quote.study.controller.StudiesListAddViewController
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudyApplyChangesEvent

internal class StudiesListAddFragment(
    private val dataHolder: ChartDataHolder
) : BaseSearchFragment(dataHolder) {

    /**
     * Assigned only in createViewController; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbarSearchViewController: StudiesListAddViewController

    private val searchExchange: SearchExchange = ConsumerExchange {
        search(it)
    }

    override fun createViewController(): ToolbarSearchViewController {
        toolbarSearchViewController = StudiesListAddViewController(requireContext(), dataHolder)
        return toolbarSearchViewController
    }

    private fun search(text: String) {
        toolbarSearchViewController.exchange.send(TextInputChangedEvent(this, text))
    }

    private fun setupToolbar() {
        val toolbarTitle = getString(StringResources.studies_add_title)
        val toolbarSearchController = SearchToolbarController(requireContext(), toolbarTitle, searchExchange)
        // Disposed with the view lifecycle, so a recreated view subscribes again instead of
        // stacking subscriptions.
        searchExchange.observable()
            .debounce()
            .subscribe { q -> toolbarSearchController.update(q) }
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
        configure(toolbarSearchController)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before calling the base so the mode is in place before the view is built.
        dataHolder.setMode(2)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The callback is bound to the view lifecycle owner and is removed when that lifecycle is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The apply-changes event is dispatched before navigating up, while this screen's
            // controller is still live.
            toolbarSearchViewController.exchange.dispatch(StudyApplyChangesEvent(this))
            findNavController().navigateUp()
        }
    }
}
