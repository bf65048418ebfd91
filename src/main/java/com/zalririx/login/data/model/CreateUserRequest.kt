/*
 * Request data class where email and language are required and every other field defaults to null
 * when not passed, so callers can name only the fields they have.
 */
package com.zalririx.login.data.model

data class CreateUserRequest(
    val email: String,
    val language: String,
    val additionalCommunityIds: List<String>? = null,
    val dateOfBirth: String? = null,
    val defaultClassLevel: String? = null,
    val financeEmail: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null
)
