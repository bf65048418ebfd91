/*
 * Serializable record whose endsAt, startsAt, informationUrl and supportBackOffice may be null,
 * with supportBackOffice nested as a SupportBackOfficeResponse.
 */
package com.zalririx.common.sdk.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ZalririxSolneNoResponse(
    val apiClientId: String,
    val appDomain: String,
    val endsAt: Long?,
    val id: String,
    val informationUrl: String?,
    val startsAt: Long?,
    val supportBackOffice: SupportBackOfficeResponse?,
)
