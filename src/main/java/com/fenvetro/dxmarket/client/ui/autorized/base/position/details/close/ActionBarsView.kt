package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The bar that holds a close screen's actions. */
class ActionBarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
