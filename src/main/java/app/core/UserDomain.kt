package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The name of the user who logged in last; null before the first login.
 */
interface UserRepository {
    val currentUser: Flow<String?>

    suspend fun update(user: String)
}

fun interface GetCurrentUserUseCase {
    operator fun invoke(): Flow<String?>
}

fun interface SetCurrentUserUseCase {
    suspend operator fun invoke(user: String)
}

/**
 * Reads the current user off the caller's thread.
 */
class ProviderImpl(
    private val repo: UserRepository,
    private val io: CoroutineDispatcher,
) : GetCurrentUserUseCase {
    override fun invoke(): Flow<String?> = repo.currentUser.flowOn(io)
}

class SetCurrentUserUseCaseImpl(private val repo: UserRepository) : SetCurrentUserUseCase {
    override suspend fun invoke(user: String) = repo.update(user)
}
