/*
 * Inline wrapper that gives a pass identifier its own type, separate from String.
 */
package com.zalririx.common.domain.model

@JvmInline
value class PassId(val value: String)
