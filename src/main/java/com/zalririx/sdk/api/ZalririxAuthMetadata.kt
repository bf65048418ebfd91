/*
 * Carries the SDK name and version strings and rejects any that are blank when constructed,
 * throwing IllegalArgumentException.
 */
package com.zalririx.sdk.api

data class ZalririxAuthMetadata(
    val sdkName: String,
    val sdkVersionName: String,
    val sdkVersionCode: String,
) {
    init {
        require(!sdkName.isNullOrBlank()) { "sdkName must not be blank" }
        require(!sdkVersionName.isNullOrBlank()) { "sdkVersionName must not be blank" }
        require(!sdkVersionCode.isNullOrBlank()) { "sdkVersionCode must not be blank" }
    }
}
