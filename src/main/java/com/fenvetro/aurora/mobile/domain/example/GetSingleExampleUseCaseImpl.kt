/*
 * Fetches one example by id from the repository, running the fetch on the injected dispatcher so
 * callers can invoke it from any coroutine context.
 */
package com.fenvetro.aurora.mobile.domain.example

import app.core.Example
import app.core.ExampleRepository
import app.core.GetSingleExampleUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetSingleExampleUseCaseImpl(
    private val repo: ExampleRepository,
    private val io: CoroutineDispatcher,
) : GetSingleExampleUseCase {

    override suspend fun invoke(id: Long): Example = withContext(io) {
        return@withContext repo.fetchData(id)
    }
}
