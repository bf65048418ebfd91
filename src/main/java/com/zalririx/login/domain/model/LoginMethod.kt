/*
 * Describes one sign-in method: its identifier, an optional external identity with its type, the
 * owning user, an email and OTP delivery details.
 */
package com.zalririx.login.domain.model

import com.zalririx.common.domain.model.UserId

data class LoginMethod(
    val id: LoginMethodId,
    private val externalId: String?,
    private val userId: UserId?,
    val externalIdType: ExternalIdType?,
    val emailIdentifier: String?,
    val otpChannel: OtpChannel?,
    val otpDestination: String?
)
