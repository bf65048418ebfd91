package com.zalririx.common.domain.model

/**
 * Represents a community - a group of users
 * with shared settings, payment options, and branding.
 *
 * @property id Unique identifier for the community.
 * @property name Short internal name of the community.
 * @property displayName Display name of the community.
 * @property mainImage Optional images to display for the community.
 * @property announcement Optional announcement to show to users.
 * @property description Optional description for the community.
 * @property paymentProviders list of all supported payment providers.
 * @property communityConfig configuration of the community, e.g. required personal data fields.
 */
data class Community(
    val id: CommunityId,
    val name: String,
    val displayName: String,
    val mainImage: List<ImageMeta>?,
    val announcement: Announcement?,
    val description: String?,
    val paymentProviders: List<PaymentProvider>,
    val communityConfig: CommunityConfig?
)
