package com.zalririx.common.domain.model

/**
 * A [Page] models a subset of entries shared by a backend to a client.
 */
data class Page(
    /**
     * The number of items on this page.
     */
    val itemsCount: Int,
    /**
     * An opaque marker returned by a backend that refers to a specific stored entry. Clients
     * provide it to request the entries stored after the entry identified by it.
     */
    val afterMarker: String? = null
)
