/*
 * Carries one feed item as received, with its creation time as text and an image list that may be
 * null.
 */
package com.zalririx.appfeed.data.model

data class FeedItemResponse(
    val body: String,
    val createdAt: String,
    val header: String,
    val id: String,
    val isRead: Boolean,
    val mainImage: List<FeedItemImageResponse>?,
)
