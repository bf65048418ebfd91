package com.zalririx.sdk.api.domains

/**
 * A link with the label to show for it.
 */
data class Link(
    val label: String?,
    val url: String?,
)
