/*
 * Serializable error body that ApiResult.HttpError carries, with a nullable message.
 */
package com.zalririx.app.shared.networking.data.model

import kotlinx.serialization.Serializable

@Serializable
data class HttpErrorData(val code : Int,val  message : String?,val status:Int)
