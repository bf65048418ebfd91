/*
 * Maps integer raw values to login stages: each constant stores its raw value, and fromRawValue
 * reverses that mapping.
 */
package com.zalririx.androidkit.login.ui.model

/**
 * Declaration order differs from raw order, so ordinal is not rawValue; for example,
 * PHONE_NUMBER_AUTHENTICATION has ordinal 2 but rawValue 1.
 */
enum class LoginStage(val rawValue: Int) {
    EXPERIMENT_ACTIVATION(EXPERIMENT_RAW),
    DONE(DONE_RAW),
    PHONE_NUMBER_AUTHENTICATION(PHONE_RAW),
    COMMUNITY_SELECTION(COMMUNITY_RAW),
    ACCOUNT_SETTINGS(ACCOUNT_RAW),
    ACTIVITY_PERMISSION(ACTIVITY_RAW),
    EMAIL_VERIFICATION(EMAIL_RAW),
    NOTIFICATION_PHONE_NUMBER_VERIFICATION(NOTIFICATION_PHONE_NUMBER_RAW);

    companion object {
        /**
         * Unknown values such as 7 or -2 fall back to DONE, so any value outside -1..6 becomes
         * DONE instead of throwing.
         */
        internal fun fromRawValue(value: Int) = when(value) {
            EXPERIMENT_RAW -> EXPERIMENT_ACTIVATION
            DONE_RAW -> DONE
            PHONE_RAW -> PHONE_NUMBER_AUTHENTICATION
            COMMUNITY_RAW -> COMMUNITY_SELECTION
            ACCOUNT_RAW -> ACCOUNT_SETTINGS
            ACTIVITY_RAW -> ACTIVITY_PERMISSION
            EMAIL_RAW -> EMAIL_VERIFICATION
            NOTIFICATION_PHONE_NUMBER_RAW -> NOTIFICATION_PHONE_NUMBER_VERIFICATION
            else -> DONE
        }
    }
}

private const val EXPERIMENT_RAW = -1

private const val DONE_RAW = 0

private const val PHONE_RAW = 1

private const val COMMUNITY_RAW = 2

private const val ACCOUNT_RAW = 3

private const val ACTIVITY_RAW = 4

private const val EMAIL_RAW = 5

private const val NOTIFICATION_PHONE_NUMBER_RAW = 6
