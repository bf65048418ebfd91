/*
 * Wraps a language string; construction throws IllegalArgumentException when blank or
 * whitespace-only.
 */
package com.zalririx.common.domain.model

@JvmInline
value class Language(val value: String) {
    init {
        require(value.isNotBlank())
    }
}
