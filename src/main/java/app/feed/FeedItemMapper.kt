/*
 * Converts a feed item response into the domain FeedItem. It wraps the id, copies the header, body
 * and read state, turns the creation date text into epoch milliseconds, and takes the URL of the
 * first image whose format is "vector".
 */
package app.feed

import com.zalririx.appfeed.data.model.FeedItemImageResponse
import com.zalririx.appfeed.data.model.FeedItemResponse
import com.zalririx.appfeed.domain.model.FeedItem
import com.zalririx.appfeed.domain.model.FeedItemId
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class FeedItemMapper {

    private fun parseTimestamp(date: String): Long {
        // Needs ISO offset date-time text that includes an explicit offset. Text that does not
        // match throws DateTimeParseException, and toFeedItem does not catch it.
        val fromOffsetDateTime = OffsetDateTime.parse(date, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        return fromOffsetDateTime.toInstant().toEpochMilli()
    }

    private fun findVectorImageUrl(images: List<FeedItemImageResponse>?) : String? {
        // Gives null when the list is null or holds no vector image.
        return images
            ?.find { it.format == "vector" }
            ?.url
    }

    fun toFeedItem(data: FeedItemResponse): FeedItem = FeedItem(
        id = FeedItemId(data.id),
        header = data.header,
        body = data.body,
        isRead = data.isRead,
        createdAtTimestamp = parseTimestamp(data.createdAt),
        imageUrl = findVectorImageUrl(data.mainImage),
    )
}
