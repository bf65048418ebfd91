/*
 * Argument checks that throw IllegalArgumentException through require or requireNotNull, including
 * for null input, and return the value when it passes.
 */
package com.zalririx.sdk.internal.utils

internal object PreconditionsEx {
    @Throws(IllegalArgumentException::class)
    fun checkNotEmpty(value: String?) {
        requireNotNull(value)
        require(value.isNotBlank()) { "Argument should not be empty" }
    }

    @Throws(IllegalArgumentException::class)
    fun checkNonNegative(value: Long): Long {
        require(value >= 0) { "Argument can't be negative." }
        return value
    }

    @Throws(IllegalArgumentException::class)
    fun checkLength(value: String?, min: Int, max: Int): String? {
        requireNotNull(value)
        val length = value.length
        // Bounds are inclusive: with min 1 and max 3, "abc" passes and "abcd" fails with length 4.
        require(length in min..max) {
            "Argument's length must be between $min and $max. Was $length"
        }
        return value
    }
}
