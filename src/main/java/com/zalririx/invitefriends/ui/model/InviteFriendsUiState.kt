/*
 * Bundles an immutable view state: a nullable referral code with its loading flag, a preformatted
 * amount string, and optional report and navigation events.
 */
package com.zalririx.invitefriends.ui.model

import unnamed.NavigationEvent
import unnamed.ReportMessage

/**
 * All properties are read-only, so an updated state is built with copy().
 */
internal data class InviteFriendsUiState(
    val referralCode: String?,
    val isReferralCodeLoading: Boolean,
    val mgmFormattedAmount: String?,
    val report: ReportMessage?,
    val navigation: NavigationEvent?,
)
