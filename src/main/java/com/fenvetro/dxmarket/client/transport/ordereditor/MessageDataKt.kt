/*
 * Converts message transfer objects into MessageData, mapping each markup entry to a MessageMarkup
 * with the same key, start and end.
 */
@file:JvmName("MessageDataKt")

package com.fenvetro.dxmarket.client.transport.ordereditor

import com.fenvetro.dxmarket.client.transport.ordereditor.MessageData
import app.core.MessageMarkup
import com.fenvetro.mobile.dxplatform.api.message.MessageMarkupTO
import com.fenvetro.mobile.dxplatform.api.message.MessageTO

fun MessageTO.toData(): MessageData =
    MessageData(message, markup.asSequence().map { it.markupToData() }.toList())

fun MessageMarkupTO.markupToData() = MessageMarkup(key, start, end)
