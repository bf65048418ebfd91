/*
 * Holds one image of a feed item as a format and URL pair.
 */
package com.zalririx.appfeed.data.model

data class FeedItemImageResponse(val format: String, val url: String)
