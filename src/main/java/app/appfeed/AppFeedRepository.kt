/*
 * Marks feed items read, lists feed items and reads the unread count through the feed API client.
 * Each call is handed to runCatchingCoroutine together with the secondSource dispatcher.
 */
package app.appfeed

import app.dispatch.SourceProvider
import app.feed.FeedItemMapper
import app.feed2.AppFeedRepositoryContract
import app.ui.ext.runCatchingCoroutine
import com.zalririx.appfeed.data.model.PutFeedItemReadRequest
import com.zalririx.appfeed.data.remote.AppFeedApiClient

internal class AppFeedRepository(
    private val apiClient: AppFeedApiClient,
    private val appFeedDataDomainMapper: FeedItemMapper,
    private val dispatcherProvider: SourceProvider
) : AppFeedRepositoryContract {
    override suspend fun putFeedItem(id: String) = runCatchingCoroutine(dispatcherProvider.secondSource) {
        apiClient.putFeedItem(feedItemId = id, request = PutFeedItemReadRequest()).isRead
    }

    override suspend fun fetchFeedItems() = runCatchingCoroutine(dispatcherProvider.secondSource) {
        // Each API item is mapped to a domain feed item in turn, keeping the server's order.
        apiClient.getFeedItems().map { appFeedDataDomainMapper.toFeedItem(it) }
    }

    override suspend fun fetchFeedItemsCount() = runCatchingCoroutine(dispatcherProvider.secondSource) {
        apiClient.getFeedItemsTotals().unreadItems
    }
}
