package app.core

/**
 * Boxes a value so that two equal values are still two different keys (identity equality).
 */
class ResultWrapper(val value: Any?)
