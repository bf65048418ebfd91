/*
 * Immutable data class pairing a device id with an email address; equality compares both fields.
 */
package com.zalririx.login.data.model

data class AuthenticationTemplateRequest(val deviceId: String, val emailAddress: String)
