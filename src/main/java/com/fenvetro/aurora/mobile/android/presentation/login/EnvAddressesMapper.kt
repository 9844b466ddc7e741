/*
 * Maps a set of envs to their names, in the set's iteration order.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo

internal val ENV_ADDRESSES_MAPPER: suspend (Set<EnvRepo.Env>) -> List<String> = { it.map(EnvRepo.Env::name) }
