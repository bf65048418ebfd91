/*
 * Pairs each query channel constant with the fixed string held in value.
 */
package com.zalririx.login.data.model

enum class AuthQueryChannel(val value: String) {
    Email("email"),
    Sms("sms"),
    SmsSix("sms6"),
}
