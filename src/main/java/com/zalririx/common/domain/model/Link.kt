package com.zalririx.common.domain.model

/**
 * A link consists of a label and a url.
 */
@ConsistentCopyVisibility
data class Link internal constructor(
    /** A user readable label of the url. */
    val label: String? = null,

    /** A fully qualified url. */
    val url: String? = null
)
