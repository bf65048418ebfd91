/*
 * Converts domain feed items into UI models one to one, copying every field unchanged except the
 * creation timestamp, which RelativeTimeFormatter renders as text relative to now.
 */
package app.feed3

import com.zalririx.appfeed.domain.model.FeedItem
import com.zalririx.appfeed.ui.model.AppFeedItemUiModel

class AppFeedMapper(
    private val relativeTimeFormatter: RelativeTimeFormatter,
) {
    fun mapItems(items: List<FeedItem>): List<AppFeedItemUiModel> {
        // Order and size are kept, and an empty list yields an empty list.
        return items.map { feedItem ->
            AppFeedItemUiModel(
                id = feedItem.id,
                header = feedItem.header,
                body = feedItem.body,
                relativeSinceTime = relativeTimeFormatter.format(feedItem.createdAtTimestamp),
                isRead = feedItem.isRead,
                imageUrl = feedItem.imageUrl,
            )
        }
    }
}
