/*
 * Defines a search source that takes query strings and publishes results as an RxJava stream of
 * SearchData, plus a static helper that wraps any source in a SearchAdapter which hands that same
 * source back through getSearchSource.
 */
package com.fenvetro.dxmarket.client.transport.search;

import org.jetbrains.annotations.NotNull;

import app.core.SearchAdapter;
import app.core.SearchData;
import io.reactivex.Observable;

public interface SearchSource {

    void search(@NotNull String query);
    @NotNull Observable<SearchData> observe();

    abstract class SearchSourceAdapters {
        @NotNull
        public static SearchAdapter asAdapter(@NotNull SearchSource searchSource) {
            return new SearchAdapter() {
                @NotNull
                public final SearchSource source = searchSource;

                @Override
                public SearchSource getSearchSource() {
                    return source;
                }
            };
        }
    }
}
