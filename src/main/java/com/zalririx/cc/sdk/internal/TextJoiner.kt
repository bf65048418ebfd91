/*
 * Joins strings with ". " after dropping empty ones, so ("a", "", "b") gives "a. b".
 */
package com.zalririx.cc.sdk.internal

internal object TextJoiner {

    private const val DELIMITER = ". "

    fun joinNonEmpty(vararg strings: String): String {
        return strings.filter { it.isNotEmpty() }.joinToString(separator = DELIMITER)
    }
}
