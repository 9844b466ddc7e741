/*
 * Gives callers an ApiFactory and the CurrentUserInteractor.
 */
package app.core

import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor

interface UserComponent {
    fun api(): ApiFactory

    fun getCurrentUserInteractor(): CurrentUserInteractor
}
