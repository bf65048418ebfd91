/*
 * Pairs each query format constant with its string in value, e.g. SixDigits with "6digit".
 */
package com.zalririx.login.data.model

enum class AuthQueryFormat(val value: String) {
    SixAlphaNum("6alphaNum"),
    SixDigits("6digit"),
    FourDigits("4digit"),
}
