/*
 * Holds an integer value paired with a currency string.
 */
package com.zalririx.sdk.api.domains

data class Amount(
    val value: Int,
    val currency: String,
)
