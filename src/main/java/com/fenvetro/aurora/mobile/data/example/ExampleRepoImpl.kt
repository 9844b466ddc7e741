/*
 * Produces example data items labelled with a random number. A single fetch waits the given
 * milliseconds first, while the flow emits one item immediately and then one after each delay
 * until its collector is cancelled.
 */
package com.fenvetro.aurora.mobile.data.example

import app.core.ExampleApi
import app.core.ExampleData
import app.core.ExampleRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import kotlin.random.Random

class ExampleRepoImpl(private val api: ExampleApi) : ExampleRepo {
    override suspend fun fetchData(l: Long): ExampleData {
        delay(l)
        return ExampleData("Singe data: ${Random.nextInt()}")
    }

    override fun fetchDataFlow(l: Long): Flow<ExampleData> {
        return flow {
            // For l = 1000, items arrive at about 0, 1000 and 2000 ms. On cancellation, either
            // isActive turns false or delay throws.
            while (coroutineContext.isActive) {
                emit(ExampleData("Many data: ${Random.nextInt()}"))
                delay(l)
            }
        }
    }
}
