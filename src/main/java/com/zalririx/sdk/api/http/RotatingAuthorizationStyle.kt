package com.zalririx.sdk.api.http

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The host app hands the token and headers over: first [initialTokenAndHeaders], then each value
 * of [updates].
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class RotatingAuthorizationStyle(
    val initialTokenAndHeaders: TokenAndHeaders,
    @Transient val updates: Flow<TokenAndHeaders> = emptyFlow(),
) : AuthorizationStyle() {
    @EncodeDefault
    override val type: String = "rotating"
}
