package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.CheckInError

/**
 * What a check-in gives back when it fails; a successful check-in gives null.
 */
typealias CheckInResult = CheckInError
