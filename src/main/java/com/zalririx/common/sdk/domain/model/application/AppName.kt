package com.zalririx.common.sdk.domain.model.application

/**
 * [AppName] is the appName of the current application.
 */
@JvmInline
value class AppName(val value: String)
