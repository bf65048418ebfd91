/*
 * Assembles request templates from the current SDK parameters: a URL plus a header map. The
 * headers begin with a stored token, picked by authorization style. User agent and app domain
 * follow, then the caller's headers, which override any earlier key. Under OpenID Connect style,
 * the suspending path also asks the token provider for a refreshed token, which replaces the
 * stored one. The plain build path never refreshes.
 */
package com.zalririx.sdk.internal.services.http

import android.content.Context
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import com.zalririx.sdk.internal.oidc.AccessTokenProvider
import com.zalririx.sdk.internal.utils.TokenNotifier

internal class DefaultApiRequestBuilder(
	private val context: Context,
	private var sdkParameters: ZalririxSdkParameters,
	private val tokenStorage: TokenNotifier,
	private val oidcTokenStorage: TokenNotifier,
	private val tokenLoader: AccessTokenProvider
) : ZalririxApiRequestBuilder {

	/**
	 * Every later build uses the new parameters; templates that were already built keep their
	 * values.
	 */
	fun setSdkParameters(zalririxConfig: ZalririxSdkParameters) {
		sdkParameters = zalririxConfig
	}

	private suspend fun fetchAuthorizationHeaders(headers: Map<String, String>?): MutableMap<String, String> {
		val headersWithoutToken: MutableMap<String, String> = buildHeaders(headers)

		if (sdkParameters.authorizationStyle !is OpenIdConnectAuthorizationStyle) {
			return headersWithoutToken
		}

		// A null refresh result leaves whatever stored token buildHeaders put in place, so the
		// request may still carry an older Authorization header, or none.
		tokenLoader.refreshToken()?.let {
			headersWithoutToken["Authorization"] = it.value()
		}
		return headersWithoutToken
	}

	private fun buildHeaders(headers: Map<String, String>?): MutableMap<String, String> = LinkedHashMap<String, String>().apply {
		// With OpenID Connect style the token comes from oidcTokenStorage; with any other style it
		// comes from tokenStorage.
		val hadler = if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) oidcTokenStorage else tokenStorage

		hadler.loadToken()?.let {
			put("Authorization", it.value())
		}

		put(
			"User-Agent",
			UserAgentFactory.userAgent(context, sdkParameters).value
		)
		put(
			"X-App-Domain",
			sdkParameters.appDomain.value
		)
		if (headers != null) {
			putAll(headers)
		}
	}

	/**
	 * The URL is plain concatenation with no separator added, so the server URL and path must
	 * already join correctly, and null params add nothing.
	 */
	private fun buildUrl(path: ResourcePath, params: UrlQueryParams?) =
		sdkParameters.zalririxServerUrl + path.value + (params?.toQueryString() ?: "")

	fun build(
		path: ResourcePath,
		params: UrlQueryParams?,
		headers: Map<String, String>?
	): ZalririxApiRequestTemplate = ZalririxApiRequestTemplate(
		buildUrl(path, params),
		buildHeaders(headers)
	)

	override suspend fun buildWithValidCredentials(
		path: ResourcePath,
		params: UrlQueryParams?,
		headers: Map<String, String>?
	): ZalririxApiRequestTemplate {
		// Headers are resolved first; the URL uses the parameters current after the token refresh
		val authorizedHeaders = fetchAuthorizationHeaders(headers)
		return ZalririxApiRequestTemplate(
			buildUrl(path, params),
			authorizedHeaders
		)
	}
}
