package com.zalririx.common.sdk.domain.model.application

/**
 * [AppDomain] is the appDomain under which the current application is running.
 */
@JvmInline
value class AppDomain(val value: String)
