package com.zalririx.sdk.api.services.http

/**
 * Template for an HTTP request.
 */
data class ZalririxApiRequestTemplate(
  val url: String,
  val headers: Map<String, String>,
)
