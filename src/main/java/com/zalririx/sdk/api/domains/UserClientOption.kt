package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.UserClientOptionRest

/**
 * An option of the user's client, identified by its value
 */
interface UserClientOption {
    fun value(): String

    /**
     * of only wraps the string in UserClientOptionRest; no validation happens here.
     */
    companion object {
        /**
         * creates an instance of UserClientOption
         * @param value value of the option
         */
        @JvmStatic
        fun of(value: String): UserClientOption = UserClientOptionRest(value)
    }
}
