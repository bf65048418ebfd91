/*
 * Wraps one boolean whose getter reports true, or null in place of false.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

internal data class AdditionalCommunityFlag(
    @Suppress("LocalVariableName")
    private val hasIds: Boolean = false
) {
    fun getUserHasAdditionalCommunity() = if(hasIds) true else null
}
