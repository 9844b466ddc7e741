/*
 * Registers a Koin factory that builds a new DataStorePathsImpl on each request and provides it as
 * DataStorePaths.
 */
package com.fenvetro.aurora.mobile.common.di.datastores

import app.core.DataStorePaths
import app.core.DataStorePathsImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf

/**
 * Provides [DataStorePaths] for android
 */
public fun Module.addPlatformDataStores() {
    factoryOf(::DataStorePathsImpl) { bind<DataStorePaths>() }
}
