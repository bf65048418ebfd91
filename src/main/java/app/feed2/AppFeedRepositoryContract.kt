package app.feed2

import com.zalririx.appfeed.domain.model.FeedItem

/**
 * The user's app feed: its items, the unread count, and marking one item read.
 */
interface AppFeedRepositoryContract {
    suspend fun putFeedItem(id: String): Result<Boolean>

    suspend fun fetchFeedItems(): Result<List<FeedItem>>

    suspend fun fetchFeedItemsCount(): Result<Int>
}
