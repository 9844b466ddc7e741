/*
 * Registers the current-user use cases as Koin factories, so each lookup builds a fresh instance
 * from dependencies resolved at that moment.
 */
package org.koin.ksp.generated

import app.core.CurrentUserFetcher
import app.core.GetCurrentUserUseCase
import app.core.ProviderImpl
import app.core.RemoteCallable
import app.core.SetCurrentUserUseCase
import app.core.SetCurrentUserUseCaseImpl
import app.core.UserDomainModule
import app.core.UserRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

val UserDomainModule.module : Module
	get() = userDomainModule

val userDomainModule : Module = module {
    // ProviderImpl is bound to GetCurrentUserUseCase and takes a second dependency qualified "io".
    factory { ProviderImpl(get(), get(StringQualifier("io"))) } bind GetCurrentUserUseCase::class

    // A new setter is made on every SetCurrentUserUseCase lookup.
    factory { SetCurrentUserUseCaseImpl(get()) } bind SetCurrentUserUseCase::class

    // The fetcher is also resolvable through the RemoteCallable interface and gets an explicitly
    // typed UserRepository.
    factory { CurrentUserFetcher(get<UserRepository>()) } bind RemoteCallable::class
}
