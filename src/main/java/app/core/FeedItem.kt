package app.core

/** An item a feed carries: a request pushed into it or the data it answers with. */
typealias FeedItem = Any
