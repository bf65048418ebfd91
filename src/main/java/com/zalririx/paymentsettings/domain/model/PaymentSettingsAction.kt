package com.zalririx.paymentsettings.domain.model

import com.zalririx.common.domain.model.PaymentMethodId
import com.zalririx.common.domain.model.PaymentProfileId

sealed interface PaymentSettingsAction {
    data class OpenPaymentMethodDetails(
        val title: String,
        val paymentProfileId: String,
        val paymentMethodId: String,
        val expiryDate: String?,
        val addedOn: String,
        val makePrimaryState: PaymentSettingsMakePrimaryState,
        val deletionState: PaymentSettingsDeletionState,
        val isCheckBalanceAvailable: Boolean
    ) : PaymentSettingsAction {
        /**
         * Replaces the generated data-class toString so both ids print as
         * they are. A new property must be added to this string by hand.
         */
        override fun toString(): String = "OpenPaymentMethodDetails(title=$title" +
            ", paymentProfileId=$paymentProfileId" +
            ", paymentMethodId=$paymentMethodId" +
            ", expiryDate=$expiryDate" +
            ", addedOn=$addedOn" +
            ", makePrimaryState=$makePrimaryState" +
            ", deletionState=$deletionState" +
            ", isCheckBalanceAvailable=$isCheckBalanceAvailable)"
    }

    data class AddPaymentMethod(
        val paymentProfileId: String,
        val actionState: PaymentSettingsActionState
    ) : PaymentSettingsAction {
        /**
         * Same pattern: the profile id is printed as it is.
         */
        override fun toString(): String = "AddPaymentMethod(paymentProfileId=$paymentProfileId" +
            ", actionState=$actionState)"
    }

    data class ConnectHalbtaxPlus(
        val paymentProfileId: String,
        val actionState: PaymentSettingsActionState
    ) : PaymentSettingsAction {
        /**
         * Profile id is printed as it is, as in the other actions.
         */
        override fun toString(): String = "ConnectHalbtaxPlus(paymentProfileId=$paymentProfileId" +
            ", actionState=$actionState)"
    }
}
