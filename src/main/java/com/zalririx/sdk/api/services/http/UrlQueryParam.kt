/*
 * Holds one raw query name and value, which UrlQueryParams later encodes.
 */
package com.zalririx.sdk.api.services.http

data class UrlQueryParam(val name: String, val value: String)
