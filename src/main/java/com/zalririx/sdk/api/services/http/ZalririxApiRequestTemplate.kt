package com.zalririx.sdk.api.services.http

/**
 * Template for an HTTP request.
 */
internal data class ZalririxApiRequestTemplate(
  val url: String,
  val headers: Map<String, String>,
)
