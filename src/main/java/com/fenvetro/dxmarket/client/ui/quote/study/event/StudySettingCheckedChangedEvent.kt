package com.fenvetro.dxmarket.client.ui.quote.study.event

import java.util.EventObject

/** A study row's switch or checkbox changed: the study of that name is (un)checked. */
class StudySettingCheckedChangedEvent(
    source: Any,
    val name: String,
    val isChecked: Boolean,
    val position: Int
) : EventObject(source)
