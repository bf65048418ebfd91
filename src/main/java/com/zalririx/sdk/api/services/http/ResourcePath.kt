/*
 * Wraps a resource path and rejects any value starting with a slash.
 */
package com.zalririx.sdk.api.services.http

data class ResourcePath(val value: String) {
  init {
    require(!value.startsWith("/")) { "Path $value should not start with /" }
  }
}
