/*
 * DefaultIndicationViewImpl is a layout view that inflates the default indication layout into
 * itself and shows or hides the whole view for an IndicationType. When shown, it sets the message
 * text and the indicator visibility from that type. Incoming events are handed to the consumer
 * that IndicationViews.eventConsumer builds around this view.
 */
package com.fenvetro.dxmarket.client.ui.generic.indication

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.library.databinding.DefaultIndicationLayoutBinding
import app.core.EventConsumer
import app.core.IndicationContentBinding
import app.core.IndicationEvent
import app.core.IndicationType
import app.core.IndicationView
import app.core.IndicationViews
import app.core.Layouts
import app.core.VisibilityUtils

class DefaultIndicationViewImpl(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet),
    IndicationView, EventConsumer<IndicationEvent> {

    // The layout has to be inflated before the binding below is created
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(Layouts.defaultIndicationLayout, this, true)
    }

    private val binding by viewBinding(DefaultIndicationLayoutBinding::bind)
    /**
     * This initializer runs after the init block above, because Kotlin runs initializers in
     * declaration order, so binding.root already finds the inflated layout.
     */
    private val indicationBinding = IndicationContentBinding.bind(binding.root)

    override fun hide(indicationType: IndicationType) {
        // The type is ignored; any hide removes the whole view.
        visibility = View.GONE
    }

    override fun show(indicationType: IndicationType) {
        visibility = View.VISIBLE

        indicationBinding.let { indicationViewComponent ->
            indicationViewComponent.indicationText.text = indicationType.message
            indicationViewComponent.indicator.visibility = VisibilityUtils.toVisibility(indicationType.showIndicator)
        }
    }

    override fun accept(event: IndicationEvent) {
        // A new consumer is built for every event, so no consumer state carries over between
        // events.
        IndicationViews.eventConsumer(this).accept(event)
    }
}
