/*
 * Serializable error payload of two integers and a message that may be null.
 */
package com.zalririx.common.networking.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorResponse(val code: Int, val message: String?, val status: Int)
