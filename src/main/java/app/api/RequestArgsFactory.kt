/*
 * Shortcuts for building RequestArgs from a path string or a ResourcePath. None of them sets app
 * headers, and only ofPathWithParams sets query parameters.
 */
package app.api

import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams

object RequestArgsFactory {
    fun of(path: ResourcePath): RequestArgs {
        return RequestArgs(path, null, null)
    }

    fun ofPath(path: String): RequestArgs = of(ResourcePath(path))

    fun ofPathWithParams(path: String, params: UrlQueryParams?): RequestArgs {
        return RequestArgs(ResourcePath(path), params, null)
    }
}
