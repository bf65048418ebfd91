/*
 * Holds the integer codes that error responses from the HTTPS adapters are compared against, as
 * compile-time constants loosely grouped by topic.
 */
package com.zalririx.sdk.internal.adapters.https.model

internal object ErrorResponseCode {
    // Related to payment methods
    const val PAYMENT_METHOD_NOT_FOUND = 50561031
    const val PAYMENT_METHOD_REJECTED = 67240704
    const val PAYMENT_METHOD_USED_FOR_UNSETTLED_TRANSACTIONS = 67371524

    /**
     * The user, pass and tracker codes below are not sorted by value, so check the whole object
     * for clashes before adding one.
     */
    const val BLOCKED_USER = 67207173
    const val INSOLVENT_USER = 67207172
    const val CODE_TRACKER_NOT_ACTIVE = 67207169
    const val PASS_IS_ALREADY_ACTIVE_ON_ANOTHER_DEVICE = 67207180
    const val PASS_ALREADY_EXISTS = 67207186
    const val PASS_CANNOT_BE_CREATED = 67207181
    const val PERSONAL_DETAILS_NOT_MATCH_CARD_DATA = 67207179
    const val TRACKING_TOKEN_DOES_NOT_MATCH_TRACKER = 67207185
    const val UNPROCESSABLE_WORKFLOW = 67239936
    /**
     * Same value as ORIGINAL_COMMUNITY_ALREADY_EXIST, so one response code matches both names; a
     * when expression listing both only ever reaches the first branch.
     */
    const val ENTITY_ALREADY_EXISTS = 33619968
    const val ORIGINAL_COMMUNITY_ALREADY_EXIST = 33619968
    const val PATH_DOES_NOT_EXIST = 50397184
    /**
     * Equal to JOURNEY_NOT_YET_AVAILABLE, so the code alone cannot tell the two apart; the
     * caller's context has to.
     */
    const val DOES_NOT_EXIST = 50462720
    const val JOURNEY_NOT_YET_AVAILABLE = 50462720
    const val WILL_NOT_EXIST = 50462976
    const val ZONE_NOT_FOUND = 50561028
    const val CLIENT_INTEGRITY_POLICY_VIOLATION = 294914

    const val USER_INFO_REQUIRED = 67174656
    const val USER_HAS_ACTIVE_TRACKER = 67371521
    const val PERSONAL_INFO_ERROR = 17105409
    const val USER_CREATION_LIMIT_EXCEEDED_ERROR = 117538817
    const val USER_ROLE_NOT_ENABLED = 17072130
    const val SERVICE_UNAVAILABLE = 1073741824
    const val TOKEN_VALIDITY_EXCEEDED = 17072129
    const val TOO_MANY_OTPS_REQUESTED = 196865
    const val USER_NO_PHONE_NUMBER =  67241217
    const val USER_AGE_MISMATCH = 67240449
    const val USER_HAS_FULL_PASS = 67240450
    const val COMMUNITY_NOT_ALLOWED = 67240448
    const val EXTERNAL_AUTHENTICATION_FAILED = 67240960
    const val SMS_PROVIDER_REJECTED_NUMBER = 67241218
}
