/*
 * Holds the resource path, optional query parameters and optional extra headers for one API
 * request.
 */
package app.api

import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams

data class RequestArgs(
    val path: ResourcePath,
    val urlQueryParams: UrlQueryParams?,
    val appHeaders: Map<String, String>?,
)
