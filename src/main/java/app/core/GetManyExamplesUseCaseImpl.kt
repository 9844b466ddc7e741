package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** Streams example items from the repository, one a second, on the io dispatcher. */
class GetManyExamplesUseCaseImpl(
    private val repo: ExampleRepo,
    private val io: CoroutineDispatcher,
) : GetManyExamplesUseCase {
    override fun invoke(): Flow<Example> = repo.fetchDataFlow(1000).flowOn(io)
}
