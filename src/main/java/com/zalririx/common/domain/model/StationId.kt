/*
 * Inline String wrapper that keeps station ids apart from plain strings.
 */
package com.zalririx.common.domain.model

@JvmInline
public value class StationId(public val value: String)
