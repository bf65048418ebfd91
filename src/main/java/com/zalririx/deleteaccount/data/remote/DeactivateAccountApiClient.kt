/*
 * Declares a Retrofit suspend PUT call that deactivates the user named in the path.
 */
package com.zalririx.deleteaccount.data.remote

import retrofit2.http.PUT
import retrofit2.http.Path

internal interface DeactivateAccountApiClient {
    @PUT("/v1/users/{userId}/deactivated")
    suspend fun deactivateUser(@Path("userId") userId: String)
}
