/*
 * One feed entry for display: header, body, relative-time text, read flag and an optional image
 * URL.
 */
package com.zalririx.appfeed.ui.model

import com.zalririx.appfeed.domain.model.FeedItemId

data class AppFeedItemUiModel(
    val id: FeedItemId,
    val header: String,
    val body: String,
    val relativeSinceTime: String,
    val isRead: Boolean,
    val imageUrl: String?,
)
