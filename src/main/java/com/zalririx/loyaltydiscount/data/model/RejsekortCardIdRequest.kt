/*
 * Data class carrying a single card id string as a request body.
 */
package com.zalririx.loyaltydiscount.data.model

data class RejsekortCardIdRequest(
    val rejsekortCardId: String
)
