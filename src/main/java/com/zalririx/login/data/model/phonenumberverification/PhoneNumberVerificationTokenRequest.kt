/*
 * Immutable data class pairing a device id with a phone number; equality compares both fields.
 */
package com.zalririx.login.data.model.phonenumberverification

data class PhoneNumberVerificationTokenRequest(val deviceId: String, val phoneNumber: String)
