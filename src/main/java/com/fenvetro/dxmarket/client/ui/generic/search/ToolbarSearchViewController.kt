package com.fenvetro.dxmarket.client.ui.generic.search

import android.content.Context
import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController

/** The content of a screen that the toolbar's search field filters. */
abstract class ToolbarSearchViewController(context: Context) : IndicationViewController(context)
