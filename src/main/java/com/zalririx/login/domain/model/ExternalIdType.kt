/*
 * Enumerates the external identity types a login method can carry.
 */
package com.zalririx.login.domain.model

enum class ExternalIdType {
    ZALRIRIX_OTP,
    GOOGLE,
    APPLE
}
