/*
 * Wraps any other Exception as a common or get-info error.
 */
package com.zalririx.sdk.api.error

class UnknownError(val cause: Exception) : CommonErrors, GetInfoError
