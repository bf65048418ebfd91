/*
 * Returns a fresh random (version 4) UUID string on each call.
 */
package com.zalririx.sdk.internal.utils

import java.util.UUID

internal class UuidIdGenerator : UuidSource {
    override fun string(): String {
        return UUID.randomUUID().toString()
    }
}
