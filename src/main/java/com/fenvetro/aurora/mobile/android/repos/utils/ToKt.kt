package com.fenvetro.aurora.mobile.android.repos.utils

import app.core.PipeResponse
import com.fenvetro.aurora.mobile.pipes.errors.PipeErrorException
import com.fenvetro.pipestone.api.util.ErrorTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * onEach rethrows, so the first response carrying an error ends the flow with PipeErrorException.
 */
internal fun Flow<PipeResponse>.catchPipeErrors(errorGetter: (PipeResponse) -> ErrorTO?) = onEach { it.resultOrThrow(errorGetter) }

fun PipeResponse.resultOrThrow(errorGetter: (PipeResponse) -> ErrorTO?) = wrapPipeError(errorGetter).getOrThrow()

/**
 * Both a null error and ErrorTO.EMPTY count as success.
 */
fun PipeResponse.wrapPipeError(errorGetter: (PipeResponse) -> ErrorTO?): Result<PipeResponse> =
    errorGetter(this)
        ?.takeUnless { it == ErrorTO.EMPTY }
        ?.let { Result.failure<PipeResponse>(PipeErrorException(it)) }
        ?: Result.success(this)
