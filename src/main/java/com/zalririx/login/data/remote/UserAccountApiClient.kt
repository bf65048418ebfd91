/*
 * Declares a Retrofit suspend call that sends an HTTP DELETE to v3/users/{userId}.
 */
package com.zalririx.login.data.remote

import retrofit2.http.DELETE
import retrofit2.http.Path

internal interface UserAccountApiClient {
    @DELETE("v3/users/{userId}")
    suspend fun deleteUser(
        @Path("userId") userId: String
    )
}
