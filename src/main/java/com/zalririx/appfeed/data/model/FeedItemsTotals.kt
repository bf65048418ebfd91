/*
 * Wraps a single number: the count of unread feed items.
 */
package com.zalririx.appfeed.data.model

data class FeedItemsTotals(val unreadItems: Int)
