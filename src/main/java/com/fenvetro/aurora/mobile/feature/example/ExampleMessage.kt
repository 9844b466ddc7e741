package com.fenvetro.aurora.mobile.feature.example

import app.core.Example

/** What the example executor tells the reducer. */
internal sealed interface ExampleMessage {
    data class ExampleLoaded(val example: Example) : ExampleMessage
}
