/*
 * Serializable authorization token for the user, with its value stored under the serial name
 * "token". Instances are built through create, and the init block passes every value to an
 * emptiness check.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.internal.utils.ArgumentValidator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * [ZalririxAuthorizationToken] generated for the user.
 *
 * @param value The authorization token value.
 */
@Serializable
data class UserAuthorizationToken private constructor(
    @SerialName("token")
    private val value: String
) : ZalririxAuthorizationToken {

    init {
        // Runs on every construction, deserialization included.
        ArgumentValidator.INSTANCE.requireNotEmpty(value)
    }

    override fun value(): String = value

    companion object {
        @JvmStatic
        fun create(value: String)
            = UserAuthorizationToken(value)
    }
}
