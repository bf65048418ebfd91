/*
 * Checks toQueryString: an empty list gives an empty string with no "?", and values are
 * form-encoded, a space as "+" and "&" as "%26".
 */
package com.zalririx.sdk.api.services.http

import org.junit.Assert.assertEquals
import org.junit.Test

class UrlQueryParamsTest {
    @Test
    fun namesAndValuesAreFormEncoded() {
        assertEquals("", UrlQueryParams(emptyList()).toQueryString())
        assertEquals(
            "?a=1&b=x+y%26z",
            UrlQueryParams(listOf(UrlQueryParam("a", "1"), UrlQueryParam("b", "x y&z"))).toQueryString(),
        )
    }
}
