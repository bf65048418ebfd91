/*
 * Data class implementing JourneyPaymentProfile, so kotlinx.serialization can decode a journey's
 * payment profile directly and hand it out as the public interface.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.journey.v3.JourneyPaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileNameRest
import com.zalririx.sdk.internal.domains.TagRest
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyPaymentProfileRest(
    override val id: String,
    override val name: PaymentProfileNameRest,
    override val tags: Set<TagRest>,
) : JourneyPaymentProfile
