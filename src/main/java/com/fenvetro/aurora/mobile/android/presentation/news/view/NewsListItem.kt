/*
 * Draws one news entry as a tappable column: the title, capped at two lines with an ellipsis,
 * above a caption showing its date as relative time, 4dp apart. Items already visited get a faded
 * title.
 */
package com.fenvetro.aurora.mobile.android.presentation.news.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.core.toRelativeTimeString
import com.fenvetro.aurora.mobile.android.presentation.theme.textPrimary
import com.fenvetro.aurora.mobile.android.repos.news.model.NewsData

@Composable
fun NewsListItem(
    item: NewsData,
    onClick: () -> Unit
) {
    val colors = MaterialTheme.colors
    // Modifier order matters: clickable is outermost, so a tap anywhere on the row, padding
    // included, calls onClick. The background is applied before the padding, so it also fills the
    // padded area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(colors.primary)
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = item.title,
            color = if (item.visited) colors.onPrimary.copy(alpha = 0.5f) else colors.textPrimary,
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.W400,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Text(text = item.date.toRelativeTimeString(), style = MaterialTheme.typography.caption)
    }
}
