/*
 * Lets an Input pass itself to the reduce call of the PositionsViewModel given as context.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

context(model: PositionsViewModel)
internal suspend fun PositionsViewModel.Input.onActionReduce() = model.reduce(this)
