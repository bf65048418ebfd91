/*
 * Holds a phone number string with an optional country code and region code, all of them mutable.
 */
package com.zalririx.androidkit.login.ui.model

data class ValidPhoneNumber(
    var number: String,
    var countryCode: Int? = null,
    var regionCode: String? = null
)
