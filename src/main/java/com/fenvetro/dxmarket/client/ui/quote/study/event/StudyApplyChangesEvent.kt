package com.fenvetro.dxmarket.client.ui.quote.study.event

import java.util.EventObject

/** Leaving a study screen: its changes are to be applied to the chart. */
class StudyApplyChangesEvent(source: Any) : EventObject(source)
