/*
 * Declares one module-internal string constant under a fixed JVM facade class name.
 */
@file:JvmName("SupportBackOfficeKt")

package com.zalririx.common.sdk.domain.model

internal const val ZENDESK_TYPE = "zendesk"
