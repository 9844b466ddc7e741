/*
 * Builds a NewsListViewModel around the given NewsRepo, creating a new instance on every call.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.news.NewsListViewModel;
import com.fenvetro.aurora.mobile.android.repos.news.NewsRepo;

public abstract class NewsListViewModelFactory implements ModuleDefinition {
    public static NewsListViewModel createNewsListViewModel(NewsRepo repo) {
        return new NewsListViewModel(repo);
    }
}
