/*
 * Wraps a pass meta's string id as a type of its own.
 */
package com.zalririx.common.domain.model

@JvmInline
value class PassMetaId(val value: String)
