/*
 * Wraps the journey's list of sold tickets; @Keep preserves the field.
 */
package com.zalririx.sdk.api.domains.journey

import androidx.annotation.Keep

data class PriceInfo(
    @field:Keep val soldTickets: List<SoldTicket>
)
