/*
 * Holds a user's account, app domain, journey count and language as kotlinx-serializable data.
 */
package com.zalririx.about.easteregg.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserResponse(
    val account: String,
    val appDomain: String,
    val journeyCount: Int,
    val language: String,
)
