package core

/**
 * An error's text that a view model's error handler sends to the screen's events. The screen
 * leaves it be: the handler hands the error on to the notifier as well, which shows it.
 */
open class ErrorMessage(val message: String)

/** The same event, under the name the orders list sends it by. */
typealias ShowError = ErrorMessage
