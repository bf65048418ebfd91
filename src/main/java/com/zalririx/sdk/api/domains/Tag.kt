package com.zalririx.sdk.api.domains

/**
 * A free-form label on a payment profile.
 */
interface Tag {
    fun value(): String
}
