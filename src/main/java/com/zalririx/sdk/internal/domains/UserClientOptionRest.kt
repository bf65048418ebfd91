/*
 * Wraps one string as a UserClientOption; as a serializable value class, it serializes as that
 * bare string.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.UserClientOption
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class UserClientOptionRest(val value: String) : UserClientOption {
    override fun value(): String = value
}
