/*
 * Registers a Koin factory that builds a new UserRepositoryImpl on every UserRepository lookup,
 * using the dependency qualified "last_user".
 */
package org.koin.ksp.generated

import app.core.UserDataModule
import app.core.UserRepository
import app.core.UserRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

val UserDataModule.module : Module
	get() = userDataModule

val userDataModule : Module = module {
    factory { UserRepositoryImpl(get(StringQualifier("last_user"))) } bind UserRepository::class
}
