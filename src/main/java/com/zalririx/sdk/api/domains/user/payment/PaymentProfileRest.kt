/*
 * Holds a payment profile as a serializable data class with JSON keys id, billingAccount, tags and
 * name, and exposes each field through the PaymentProfile accessors.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Tag

// The interface-typed fields are resolved through the serializers module at runtime.
@Serializable
internal data class PaymentProfileRest(
    @SerialName("id") val id: @Contextual PaymentProfileId,
    @SerialName("billingAccount") val billingAccount: @Contextual BillingAccount,
    @SerialName("tags") val tags: Set<@Contextual Tag>,
    @SerialName("name") val name: @Contextual PaymentProfileName,
) : PaymentProfile {

    /**
     * Each accessor returns the stored field itself, without copying or transforming it.
     */
    override fun id(): PaymentProfileId = id

    override fun billingAccount(): BillingAccount = billingAccount

    override fun tags(): Set<Tag> = tags

    override fun name(): PaymentProfileName = name
}
