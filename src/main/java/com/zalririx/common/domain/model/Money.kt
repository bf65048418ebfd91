/*
 * Wraps an integer money amount as a distinct type, inlined where the compiler can.
 */
package com.zalririx.common.domain.model

@JvmInline
value class Money(val value: Int)
