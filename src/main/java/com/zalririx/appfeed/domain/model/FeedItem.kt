/*
 * Feed item in domain form: a typed id, a numeric creation timestamp and at most one image URL.
 */
package com.zalririx.appfeed.domain.model

data class FeedItem(
    val id: FeedItemId,
    val header: String,
    val body: String,
    val isRead: Boolean,
    val createdAtTimestamp: Long,
    val imageUrl: String?,
)
