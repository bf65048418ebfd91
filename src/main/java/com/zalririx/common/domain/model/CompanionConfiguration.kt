/*
 * Holds one companion type's limit and pass flag; the type may be null.
 */
package com.zalririx.common.domain.model

data class CompanionConfiguration(
    val type: CompanionType?,
    val maximumCompanions: Int,
    val isPassAllowed: Boolean
)
