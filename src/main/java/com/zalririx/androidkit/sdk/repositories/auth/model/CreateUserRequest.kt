/*
 * Holds a phone string and a language string; @Keep stops shrinking from removing it.
 */
package com.zalririx.androidkit.sdk.repositories.auth.model

import androidx.annotation.Keep

@Keep
data class CreateUserRequest(val phone: String, val language: String)
