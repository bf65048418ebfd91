/*
 * Immutable data class pairing a device id with a token; equality compares both fields.
 */
package com.zalririx.login.data.model.phonenumberverification

data class UpdateDalteRioWithVerificationRequest(
    val deviceId: String,
    val token: String,
)
