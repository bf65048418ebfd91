/*
 * Screen state: an optional title, the ordered list items and an optional pending journey id.
 */
package com.zalririx.history.ui.paymentdetails.model

import com.zalririx.common.domain.model.JourneyId

public data class PaymentDetailsUiModel(
    val title: String?,
    val items: List<PaymentDetailsItemUiModel>,
    val pendingJourneyIdNavigation: JourneyId?,
)
