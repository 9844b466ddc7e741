/*
 * Helpers that turn a value carrying an optional ErrorTO into a Result or an exception, treating
 * null or ErrorTO.EMPTY as no error.
 */
package com.fenvetro.aurora.mobile.android.repos.utils

import com.fenvetro.aurora.mobile.pipes.errors.PipeErrorException
import com.fenvetro.pipestone.api.util.ErrorTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Each value is checked as it passes; the first one carrying an error throws PipeErrorException,
 * which ends collection downstream.
 */
internal fun <T> Flow<T>.catchPipeErrors(errorGetter: (T) -> ErrorTO?) = onEach { it.resultOrThrow(errorGetter) }

fun <T> T.resultOrThrow(errorGetter: (T) -> ErrorTO?) = wrapPipeError(errorGetter).getOrThrow()

/**
 * For example, a null ErrorTO or ErrorTO.EMPTY gives success(this), and any other ErrorTO gives a
 * failure.
 */
fun <T> T.wrapPipeError(errorGetter: (T) -> ErrorTO?): Result<T> =
    errorGetter(this)
        ?.takeUnless { it == ErrorTO.EMPTY }
        ?.let { Result.failure<T>(PipeErrorException(it)) }
        ?: Result.success(this)
