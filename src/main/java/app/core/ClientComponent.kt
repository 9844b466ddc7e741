package app.core

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The application component's entry point to what the trading screen takes from it. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ClientComponent {
    fun notifier(): Notifier

    fun api(): ApiFactory
}
