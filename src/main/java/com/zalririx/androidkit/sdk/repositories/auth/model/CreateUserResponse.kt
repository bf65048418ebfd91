/*
 * Holds one nullable id string, so callers must handle a missing id.
 */
package com.zalririx.androidkit.sdk.repositories.auth.model

import androidx.annotation.Keep

@Keep
data class CreateUserResponse(val id: String?)
