package com.zalririx.sdk.internal.adapters.https.adapters

internal data class AdditionalCommunityFlag(
    @Suppress("LocalVariableName")
    private val userHasAdditionalCommunity: Boolean = false
) {
    /**
     * Returns true or null and never false. The default is false.
     */
    fun getUserHasAdditionalCommunity() = if(userHasAdditionalCommunity) true else null
}
