package com.zalririx.common.domain.model

/**
 * The [PagedContainer] composes a page of a list of items, with a reference to the next
 * page.
 */
data class PagedContainer<T>(
    /**
     * A link to the next page or null if this is the last page
     */
    val nextPage: Page?,

    /**
     * The items available on this page
     */
    val items: List<T>
)
