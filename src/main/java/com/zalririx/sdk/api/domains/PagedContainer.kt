/*
 * Holds one page of results plus an optional Page describing the next request.
 */
package com.zalririx.sdk.api.domains

data class PagedContainer<T>(
    val nextPage: Page?,
    val items: List<T>,
)
