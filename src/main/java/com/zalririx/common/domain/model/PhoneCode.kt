/*
 * Wraps a phone code string; construction throws IllegalArgumentException unless the value starts
 * with "+".
 */
package com.zalririx.common.domain.model

data class PhoneCode(
    val value: String,
) {
    init {
        require(value.startsWith("+"))
    }
}
