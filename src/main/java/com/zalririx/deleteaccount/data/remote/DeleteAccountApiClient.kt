/*
 * Declares a Retrofit suspend DELETE call that removes the user with the given id.
 */
package com.zalririx.deleteaccount.data.remote

import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteAccountApiClient {
    @DELETE("v3/users/{userId}")
    suspend fun deleteUser(@Path("userId") userId: String)
}
