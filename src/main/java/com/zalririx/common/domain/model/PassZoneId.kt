/*
 * Wraps a pass zone's string id as a type of its own.
 */
package com.zalririx.common.domain.model

@JvmInline
value class PassZoneId(val value: String)
