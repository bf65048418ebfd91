/*
 * Pairs a user class level with an optional fare type display name, which defaults to null.
 */
package com.zalririx.common.domain.model

data class SelvaFen(
    val classLevel: UserClassLevel,
    val fareTypeDisplayName: String? = null
)
