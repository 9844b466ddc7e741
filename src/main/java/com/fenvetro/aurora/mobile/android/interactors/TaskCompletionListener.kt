/*
 * Bridges a Play services String task to a coroutine continuation, resuming it once on completion
 * with the result or the failure.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskCompletionListener(private val cont: Continuation<String>) :
    OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            cont.resume(task.result)
        } else {
            // A failed task that carries no exception still resumes the caller, with a generic
            // RuntimeException instead.
            cont.resumeWithException(task.exception ?: RuntimeException("Unknown task exception"))
        }
    }
}
