package com.zalririx.sdk.internal.utils

/**
 * Source of unique id strings.
 */
internal interface UuidSource {
    fun string(): String
}
