/*
 * DefaultIndicationFragment shows a message and an optional indicator, updated from a stream of
 * indication events while the fragment is started. On each start it subscribes afresh and
 * configures the toolbar.
 */
package com.fenvetro.dxmarket.client.ui.generic.indication

import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.DefaultIndicationLayoutBinding
import app.core.DefaultToolbarConfiguration
import app.core.EventStream
import app.core.IndicationContentBinding
import app.core.IndicationEvent
import app.core.Layouts
import app.core.ScreenConfigurator
import app.core.ViewStateProvider
import app.core.VisibilityUtils

class DefaultIndicationFragment(
    private val indicationEvents: EventStream<IndicationEvent>,
    private val toolbarConfiguration: ViewStateProvider = DefaultToolbarConfiguration()
) : Fragment(Layouts.defaultIndicationLayout) {

    private val binding by viewBinding(DefaultIndicationLayoutBinding::bind)

    override fun onStart() {
        super.onStart()

        // The view already exists here because onStart follows view creation, so binding.root can
        // be read safely.
        val indicationViewComponent = IndicationContentBinding.bind(binding.root)
        // The subscription is disposed at stop, so repeated start/stop cycles never leave more
        // than one subscription updating the views.
        indicationEvents
            .map { it.indicationType }
            .subscribe {
                it.apply {
                    indicationViewComponent.indicationText.text = message
                    indicationViewComponent.indicator.visibility = VisibilityUtils.toVisibility(showIndicator)
                }
            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        ScreenConfigurator.configureToolbar(this, toolbarConfiguration)
    }
}
