/*
 * Orders news by date descending, because o2's date is compared against o1's.
 */
package com.fenvetro.aurora.mobile.android.repos.news

import com.fenvetro.aurora.mobile.android.repos.news.model.NewsData

// Newest news first
class NewsDataComparator : Comparator<NewsData> {
    override fun compare(o1: NewsData, o2: NewsData): Int {
        return compareValues(o2.date, o1.date)
    }
}
