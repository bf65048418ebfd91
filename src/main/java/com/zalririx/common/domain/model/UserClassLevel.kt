/*
 * Pairs each of the two class levels with its string code, "1" or "2".
 */
package com.zalririx.common.domain.model

enum class UserClassLevel(
    private val stringValue: String,
) {

    FIRST("1"),
    SECOND("2")
    ;
}
