/*
 * Wraps a traveler identifier string as an inline value class with a labeled toString.
 */
package com.zalririx.common.domain.model

@JvmInline
value class TravelerId(val value: String) {

    override fun toString(): String {
        return "TravelerId(value=$value)"
    }
}
