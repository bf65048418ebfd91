package com.zalririx.sdk.internal.services.user

import com.zalririx.sdk.api.domains.UserClientOption

/**
 * Applies the client options that the backend sends with the user details.
 */
interface ClientOptionsStorage {
    fun applyClientOptions(userClientOptions: Set<UserClientOption>)
}
