/*
 * Response to a read-flag update, carrying only the item's isRead value.
 */
package com.zalririx.appfeed.data.model

data class PutFeedItemResponse(val isRead: Boolean)
