package com.fenvetro.dxmarket.client.extensions

/** What a feed holds: nothing yet, or its latest data. */
sealed class FeedResult {
    class Empty : FeedResult()

    class Data(val value: Any) : FeedResult()
}

/** The state of one action sent through a performer: sent, answered, or failed (error, or null when the connection was lost). */
sealed class PerformResult<out Resp> {
    class Pending : PerformResult<Nothing>()

    class Ready<Resp>(val request: Any?, private val response: Resp) : PerformResult<Resp>() {
        fun response(): Resp = response
    }

    class Failed(val error: Any?) : PerformResult<Nothing>()
}

/** The answer to one action: the response, or the request was lost (connection lost or refused with [error]), or it timed out. */
sealed class RequestResult<out Resp> {
    class Response<Resp>(val response: Resp) : RequestResult<Resp>()

    class Lost(val error: Any?) : RequestResult<Nothing>() {
        override fun toString() = "Lost(error=$error)"
    }

    class Timeout : RequestResult<Nothing>()
}
