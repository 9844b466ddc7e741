package com.fenvetro.aurora.mobile.android.repos.news

import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.core.NewsApi
import com.fenvetro.aurora.mobile.android.repos.news.model.NewsData
import com.fenvetro.aurora.mobile.android.repos.utils.catchPipeErrors
import com.fenvetro.aurora.mobile.pipes.coroutines.toDuplexFlow
import com.fenvetro.easyprefs.createValue
import com.fenvetro.mobile.dxplatform.api.news.NewsDetailsTO
import com.fenvetro.mobile.dxplatform.api.news.NewsRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import java.util.Date

class NewsRepo(
    private val api: NewsApi,
    private val prefs: DataStore<Preferences>,
    private val io: CoroutineDispatcher,
) {

    val browsedLinks = prefs.createValue("news.browsed_news_links")

    fun buildNewsData(data: List<NewsDetailsTO>, browsedLinks: Set<String>?): List<NewsData> {

        val result = ArrayList<NewsData>(data.size)


        for (d in data) {

            // A null title becomes an empty string. A null browsedLinks set marks every item as
            // not viewed.
            NewsData(
                title = d.title ?: "",
                link = Uri.parse(d.link),
                date = Date(d.time),
                visited = browsedLinks
                    ?.contains(d.link)
                    ?: false
            ).also { result.add(it) }
        }

        // The result is a new list sorted newest first; the presized list is discarded.
        return result
            .sortedWith(NewsDataComparator())
    }

    fun news(requestUpdateFlow: Flow<Unit>): Flow<List<NewsData>> {

        val pipe = api.news()

        // One request on start, then one per update signal
        val request =
            requestUpdateFlow.map { NewsRequest() }
                .onStart { emit(NewsRequest()) }

        val flow = pipe.toDuplexFlow(request)
            .catchPipeErrors { it.error }

        // Emits only after both sources have emitted once, then again on each change of either. A
        // browsed-links change re-marks visited without a new request. flowOn runs the upstream
        // work, including buildNewsData, on io.
        return combine(
            flow.map { it.news },
            browsedLinks.get(),
            transform = ::buildNewsData
        )
            .flowOn(io)
    }
}
