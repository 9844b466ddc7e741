/*
 * Shows a list of news in a full-screen lazy column, and turns a tap on any row into a call to
 * onOpenNews with that row's item. Indented dividers are drawn only between rows.
 */
package com.fenvetro.aurora.mobile.android.presentation.news.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.repos.news.model.NewsData

@Composable
fun NewsListContent(
    list: List<NewsData>,
    onOpenNews: (NewsData) -> Unit,
    state: LazyListState = rememberLazyListState()
) {
    LazyColumn(
        state = state,
        modifier = Modifier.fillMaxSize(),
    ) {
        itemsIndexed(list) { index, item ->
            NewsListItem(item = item) { onOpenNews(item) }
            // With three items, lastIndex is 2, so dividers follow indices 0 and 1 only; an empty
            // list draws no rows and no dividers.
            if (index != list.lastIndex) {
                Divider(startIndent = 16.dp)
            }
        }
    }
}
