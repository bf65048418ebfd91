/*
 * Wraps a String in an inline type, so it can't be confused with the other string wrappers.
 */
package com.zalririx.common.domain.model.application

@JvmInline
internal value class AppName(val value: String)
