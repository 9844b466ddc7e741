package org.koin.ksp.generated

import app.core.CurrentUserFetcher
import app.core.Provider
import app.core.ProviderImpl
import app.core.RemoteCallable
import app.core.UserDomainModule
import org.koin.core.module.Module
import app.core.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

val UserDomainModule.userDomainModuleOf : Module
	get() = userDomainModule

val userDomainModule : Module = module {
    // ProviderImpl receives the dependency qualified "io".
    factory { ProviderImpl(get(), get(StringQualifier("io"))) } bind Provider::class

    // A new CurrentUserFetcher is made on every RemoteCallable lookup.
    factory { CurrentUserFetcher(get()) } bind RemoteCallable::class
}
