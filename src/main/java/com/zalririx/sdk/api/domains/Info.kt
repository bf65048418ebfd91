package com.zalririx.sdk.api.domains

/**
 * Where the server publishes the app download page and the legal documents (GTC, privacy policy,
 * right of withdrawal).
 */
data class Info(
    val downloadPageUrl: String?,
    val gtcMetaUrl: String?,
    val ppMetaUrl: String?,
    val wrwMetaUrl: String?,
)
