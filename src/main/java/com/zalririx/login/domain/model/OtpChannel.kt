/*
 * Lists the channels through which a login method's OTP is delivered.
 */
package com.zalririx.login.domain.model

enum class OtpChannel {
    SMS,
    EMAIL,
    GOOGLE,
    APPLE
}
