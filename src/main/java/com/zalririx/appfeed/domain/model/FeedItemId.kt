/*
 * Wraps a feed item id string; constructing one with an empty value throws
 * IllegalArgumentException.
 */
package com.zalririx.appfeed.domain.model

@JvmInline
value class FeedItemId(val value: String) {
    init {
        require(value.isNotEmpty()) { "FeedItemId cannot be empty!" }
    }
}
