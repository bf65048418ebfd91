/*
 * Stores a page size and an optional after cursor, as built by Page's factories.
 */
package com.zalririx.sdk.api.domains

data class PageRest (
    val items: Int,
    val after: String?,
): Page {
    override fun items(): Int = items

    override fun after(): String? = after
}
