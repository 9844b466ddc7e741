/*
 * Keeps three composable lambdas as static fields of a single object, so each lambda is created
 * only once: a toolbar title from the news title string resource, a rounded back-arrow icon, and
 * the news list toolbar with an empty back handler.
 */
package com.fenvetro.aurora.mobile.android.presentation.news.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.ToolbarTitle

internal object ComposableSingletonsNewsListToolbar {

    @JvmStatic
    val `lambda-1`: @Composable () -> Unit = { 
        ToolbarTitle(title = stringResource(StringRes.news_title))
    }
    /**
     * A null content description marks this icon as decorative, so it gets no spoken label.
     */
    @JvmStatic
    val `lambda-2`: @Composable () -> Unit = { 
        Icon(
            imageVector = Icons.Rounded.ArrowBack, 
            contentDescription = null
        )
    }
    @JvmStatic
    val `lambda-3`: @Composable () -> Unit = { 
        NewsListToolbar(onBackPressed = {})
    }
}
