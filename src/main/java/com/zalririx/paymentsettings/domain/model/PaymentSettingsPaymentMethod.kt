package com.zalririx.paymentsettings.domain.model

import com.zalririx.common.domain.model.PaymentMethodId
import com.zalririx.common.domain.model.PaymentMethodType

data class PaymentSettingsPaymentMethod(
    val id: String,
    val title: String,
    val description: PaymentSettingsPaymentMethodDescription?,
    val isDescriptionError: Boolean,
    val type: PaymentMethodType,
    val action: PaymentSettingsAction.OpenPaymentMethodDetails
) {
    /**
     * Custom toString prints id as it is; action's own override does the same for its
     * ids. New properties need adding here by hand.
     */
    override fun toString(): String = "PaymentSettingsPaymentMethod(id=$id" +
        ", title=$title" +
        ", description=$description" +
        ", isDescriptionError=$isDescriptionError" +
        ", type=$type" +
        ", action=$action)"
}
