package app.core

import com.fenvetro.aurora.mobile.pipes.coroutines.Pipe

/** A pipe whose subscription is driven by requests: each request sent replaces the last one. */
interface DuplexPipe<in Req, out T> : Pipe<T> {
    fun send(request: Req)
}
