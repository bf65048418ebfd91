/*
 * Holds the fields of an issued token; each is nullable, strings default to empty, expiry to zero,
 * and the timestamp to the creation time in milliseconds.
 */
package ch.sbb.spc

import y50.c_2

data class Token(
    @c_2("access_token")
    val accessToken: String? = "",
    @c_2("token_type")
    val tokenType: String? = "",
    @c_2("expires_in")
    val expiresInSeconds: Long? = 0,
    @c_2("refresh_token")
    val refreshToken: String? = "",
    @c_2("scope")
    val scope: String? = "",
    @c_2("timestamp")
    val timestampMillis: Long? = System.currentTimeMillis(),
    @c_2("id_token")
    val idToken: String? = ""
)
