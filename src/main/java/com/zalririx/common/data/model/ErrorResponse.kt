/*
 * Error body; only code is public, message and status stay private.
 */
package com.zalririx.common.data.model

data class ErrorResponse(val code: Int, private val message: String?, private val status: Int)
