package com.zalririx.common.sdk.domain.model.application

/**
 * [ClientId] identifies the client of the current application.
 */
@JvmInline
value class ClientId(val value: String)
