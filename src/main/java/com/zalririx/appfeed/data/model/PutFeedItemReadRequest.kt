/*
 * Request body for setting a feed item's read flag, which defaults to true.
 */
package com.zalririx.appfeed.data.model

data class PutFeedItemReadRequest(val isRead: Boolean = true)
