package com.fenvetro.aurora.mobile.pipes.errors

import com.fenvetro.pipestone.api.util.ErrorTO

/** A pipe failed: the connection was lost or the server answered with an error. */
open class PipeException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** The server answered with an error. */
open class PipeErrorException(val error: ErrorTO) : PipeException(error.message ?: error.code) {
    val errorCode: String? get() = error.code
}

/** The server closed a feed with an error. */
class PipeBrokenException(error: ErrorTO) : PipeErrorException(error)
