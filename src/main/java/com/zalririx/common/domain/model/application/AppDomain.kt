/*
 * Wraps a String in an inline type, so other string wrappers can't be passed where it is expected.
 */
package com.zalririx.common.domain.model.application

@JvmInline
internal value class AppDomain(val value: String)
