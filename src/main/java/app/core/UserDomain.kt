package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Stores the name of the user who logged in last (CurrentUserFetcher).
 */
interface CurrentUserRepository {
    suspend fun update(user: String)
}

/**
 * The name of the user who logged in last; null before the first login.
 */
interface UserRepository : CurrentUserRepository {
    val currentUser: Flow<String?>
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

/**
 * Stores the user through the Java-style RemoteCallable (CurrentUserFetcher), handing it this call's
 * continuation.
 */
class SetCurrentUserUseCaseImpl(private val callable: RemoteCallable) : SetCurrentUserUseCase {
    override suspend fun invoke(user: String) {
        callable.call(user)
    }
}
