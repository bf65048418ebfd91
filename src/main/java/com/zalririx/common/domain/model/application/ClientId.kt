/*
 * Wraps a String in an inline type, keeping it distinct from the other string wrappers.
 */
package com.zalririx.common.domain.model.application

@JvmInline
internal value class ClientId(val value: String)
