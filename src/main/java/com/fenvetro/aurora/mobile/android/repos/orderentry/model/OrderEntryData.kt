package com.fenvetro.aurora.mobile.android.repos.orderentry.model

/** The cash order entry data the order entry screens show: OrderEntryRepo's state of the order. */
typealias OrderEntryData = app.core.OrderEntryState
