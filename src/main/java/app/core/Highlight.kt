package app.core

/**
 * Marks a run (such as the number in "Min 1,000 USD") to be laid out left to right as one unit,
 * also inside right-to-left text: the run is wrapped in a left-to-right isolate.
 */
fun String.highlight(): String = "\u2066$this\u2069"
