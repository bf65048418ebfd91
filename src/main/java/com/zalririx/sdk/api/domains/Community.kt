package com.zalririx.sdk.api.domains

import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * A transport community (tariff network) and how it is set up for travellers.
 */
interface Community {
    fun id(): CommunityId
    fun name(): String
    fun displayName(): String
    fun mainImage(): List<ImageMeta>?
    fun announcement(): Announcement?
    fun description(): String?
    fun paymentProvider(): PaymentProvider?
    fun communityConfig(): CommunityConfig?
}
