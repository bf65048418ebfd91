/*
 * Turns a parameter list into a query string; for example, q = "a b" gives ?q=a+b, and an empty
 * list gives empty text.
 */
package com.zalririx.sdk.api.services.http

import java.net.URLEncoder

data class UrlQueryParams(val queryParams: List<UrlQueryParam>) {
  fun toQueryString(): String =
    if (queryParams.isEmpty()) ""
    else queryParams.joinToString(separator = "&", prefix = "?") {
      // Form encoding turns spaces into +, and escapes & and = inside names and values.
      URLEncoder.encode(it.name, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
    }
}
