/*
 * Maps each supported custom header to its literal header name string.
 */
package com.zalririx.sdk.api

public enum class CustomHeader(public val headerValue: String) {
    XTSSUPPORTID("x-ts-supportid"),
    CHANNEL("channel"),
    A11N("Authorization");
}
