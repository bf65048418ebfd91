package com.zalririx.sdk.api.domains.region

/**
 * Configuration of a specific companion supported by the region
 *
 * @property type type of the companion
 * @property externalType external specific value from the regional api
 * @property maximumCompanions maximum number of companions allowed
 * @property displayName modality name to be presented in the UX
 * @property displayDescription modality description to be presented in the UX, optional
 */
data class SupportedOneTimeCompanionConfiguration(
    val type: String,
    val maximumCompanions: Int,
    val externalType: String,
    val displayName: String,
    val displayDescription: String?
)
