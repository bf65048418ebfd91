/*
 * Holds two phone-number constants: a minimum length and a test-number prefix.
 */
package com.zalririx.androidkit.login.phonenumber.model

object PhoneNumber {
    const val NUMBER_MINIMUM_LENGTH = 3

    const val TEST_NUMBER_PREFIX = "+802"
}
