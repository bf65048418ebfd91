package com.zalririx.sdk.internal.services.user

/**
 * Told the user's additional community ids whenever the user details arrive.
 */
interface CommunityIdsListener {
    fun setAdditionalCommunityIds(additionalCommunityIds: List<String>)
}
