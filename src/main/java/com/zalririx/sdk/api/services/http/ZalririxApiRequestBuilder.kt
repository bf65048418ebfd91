package com.zalririx.sdk.api.services.http

/**
 * Interface for HTTP request builder.
 *
 * It is used to build HTTP request for a given path.
 */
interface ZalririxApiRequestBuilder {

  /**
   * This suspends, so it must be called from a coroutine. Both queryParams and appHeaders default
   * to null.
   */
  suspend fun buildWithValidCredentials(
    path: ResourcePath,
    queryParams: UrlQueryParams? = null,
    appHeaders: Map<String, String>? = null
  ): ZalririxApiRequestTemplate
}
