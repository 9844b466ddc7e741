package app.core

/** The error event, under the name the net positions list sends it by. */
typealias ErrorMessageEvent = core.ErrorMessage
