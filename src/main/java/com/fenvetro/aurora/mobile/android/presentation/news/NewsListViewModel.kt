package com.fenvetro.aurora.mobile.android.presentation.news

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.start
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.news.NewsRepo
import com.fenvetro.aurora.mobile.android.repos.news.model.NewsData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.parcelize.Parcelize

/**
 * The news list: loads on start, reloads on pull to refresh, marks an opened article as read and
 * opens it.
 */
class NewsListViewModel(
    private val repo: NewsRepo,
) : ScreenViewModel<NewsListViewModel.Data, NewsListViewModel.Action, NewsListViewModel.Event>() {

    sealed interface Event {
        /** Leave the list. */
        object Idle : Event
        data class Open(val article: NewsData) : Event
    }

    sealed interface Action {
        object ToolbarAction : Action
        object Retry : Action
        object Refresh : Action
        data class OpenNews(val article: NewsData) : Action
    }

    @Parcelize
    data class Data(
        val items: List<NewsData>,
        val isRefreshing: Boolean = false,
    ) : ScreenViewModel.DataState

    private val retryPolicy = start()

    /** Each value asks the server for the news again. */
    private val updates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val actions = input(::reduce)

    fun onAction(): (Action) -> Unit = actions

    init {
        launchInScope {
            repo.news(updates)
                .retryWith(retryPolicy) { emitError(it) }
                .collect { emitData(Data(it)) }
        }
    }

    private suspend fun reduce(action: Action) {
        when (action) {
            Action.ToolbarAction -> send(Event.Idle)
            // Pull to refresh: the list stays while the new one is asked for.
            Action.Retry -> {
                updateState { (it as? State.Data)?.let { d -> State.Data(d.data.copy(isRefreshing = true)) } ?: it }
                updates.emit(Unit)
            }
            // From the error screen: the failed feed is started again.
            Action.Refresh -> {
                emitLoading()
                retryPolicy.retry()
            }
            is Action.OpenNews -> {
                val link = action.article.link.toString()
                repo.browsedLinks.edit { (it ?: emptySet()) + link }
                send(Event.Open(action.article))
            }
        }
    }
}
