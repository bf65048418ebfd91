package com.zalririx.paymentsettings.domain.model

import com.zalririx.common.domain.model.PaymentProfileId

data class PaymentSettingsProfile(
    val id: String,
    val name: String,
    val tags: List<String>,
    val errorDescription: PaymentSettingsProfileErrorDescription?,
    val isActive: Boolean,
    val isSelectable: Boolean,
    val paymentMethods: List<PaymentSettingsPaymentMethod>,
    val actions: List<PaymentSettingsAction>
) {
    /**
     * Overrides the generated toString, printing id as it is; nested methods and
     * actions use their own overrides. Update this string when adding a property.
     */
    override fun toString(): String =
        "PaymentSettingsProfile(id=$id" +
            ", name=$name" +
            ", tags=$tags" +
            ", errorDescription=$errorDescription" +
            ", isActive=$isActive" +
            ", isSelectable=$isSelectable" +
            ", paymentMethods=$paymentMethods" +
            ", actions=$actions)"

    /**
     * A null errorDescription means neither warning applies.
     */
    enum class PaymentSettingsProfileErrorDescription {
        SELECT_INACTIVE_PAYMENT_PROFILE_BUTTON_COMPATIBILITY_WARNING,
        ACTIVE_PAYMENT_PROFILE_BUTTON_COMPATIBILITY_WARNING
    }
}
