/*
 * Wraps an IOException as a common or get-info error.
 */
package com.zalririx.sdk.api.error

import java.io.IOException

class NetworkError(val cause: IOException) : CommonErrors, GetInfoError
