package com.fenvetro.dxmarket.client.model.chart.data

import app.core.OrderDescriptor

/** Items drawn over a chart, by position. */
interface ChartListData {
    fun getSize(): Int

    fun getItem(index: Int): OrderDescriptor

    abstract class Base : ChartListData {
        /** The items in order. */
        fun items(): List<OrderDescriptor> = (0 until getSize()).map { getItem(it) }
    }
}
