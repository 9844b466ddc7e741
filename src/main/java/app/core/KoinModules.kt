package app.core

/**
 * Holders of the generated Koin modules; each one's definitions are in org.koin.ksp.generated as
 * its `module` extension.
 */
class AccountsDataModule

class AccountsDomainModule

class AccountsFeatureModule

class AccountMetricsFeatureModule

class UserDataModule

class UserDomainModule

/**
 * A Dagger-side provider as the Koin interop sees it.
 */
interface ModuleDefinition<T> : javax.inject.Provider<T>

/**
 * Per-user migrations of the user store, by user id.
 */
fun interface UserDataSource {
    fun get(userId: String): List<*>
}

object EmptyStringListMap : UserDataSource {
    override fun get(userId: String): List<*> = emptyList<Any>()
}
