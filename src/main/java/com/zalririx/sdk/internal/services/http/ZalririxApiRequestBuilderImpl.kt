/*
 * Assembles request templates from three parts: the configured server URL, the resource path and
 * an optional query string. Headers are built from the SDK parameters read at call time, so a
 * parameters update affects later requests.
 */
package com.zalririx.sdk.internal.services.http

import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams
import unnamed.AuthorizationHeaderProvider
import unnamed.UserAgentProvider

class ZalririxApiRequestBuilderImpl(
  private val sdkParametersProvider: SdkParametersProvider,
  private val authorizationHeaderProvider: AuthorizationHeaderProvider,
  private val userAgentProvider: UserAgentProvider,
) : ZalririxApiRequestBuilder {

  /**
   * Plain concatenation with no separator between the server URL and the path; a null query string
   * adds nothing.
   */
  private fun buildFullUrl(
    path: ResourcePath,
    urlQueryParams: UrlQueryParams? = null,
  ): String =
    sdkParametersProvider.current().zalririxServerUrl + path.value + (urlQueryParams?.toQueryString()
      ?: "")

  private suspend fun buildHeaders(appHeaders: Map<String, String>?): Map<String, String> {
    val parameters = sdkParametersProvider.current()
    val headerFields = mutableMapOf<String, String>()

    // Authorization is set only when the provider returns non-null.
    authorizationHeaderProvider(parameters)?.let { headerFields["Authorization"] = it }
    headerFields["User-Agent"] = userAgentProvider(parameters)
    headerFields["X-App-Domain"] = parameters.appDomain.value
    // App headers go in last, so a key matching Authorization, User-Agent or X-App-Domain replaces
    // the SDK's value.
    appHeaders?.apply { headerFields.putAll(this) }

    return headerFields
  }

  override suspend fun buildWithValidCredentials(
    path: ResourcePath,
    queryParams: UrlQueryParams?,
    appHeaders: Map<String, String>): ZalririxApiRequestTemplate {
    val headers = buildHeaders(appHeaders)
    return ZalririxApiRequestTemplate(buildFullUrl(path, queryParams), headers)
  }
}
