/*
 * Immutable value holder for an access token and three account identifiers, each nullable.
 */
package com.zalririx.calsara.domain.model

data class CalsaRaLoginInfo(
    val accessToken: String?,
    val tkid: String?,
    val ckmNumber: String?,
    val userId: String?
)
