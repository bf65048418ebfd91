/*
 * Sealed set of entry types that a payment settings list can show. Each entry exposes an id.
 * Variants built on a PaymentSettingsRowUiModel take their id from that row, and the others
 * receive it directly.
 */
package com.zalririx.paymentsettings.ui.model

import androidx.annotation.DrawableRes
import com.zalririx.common.domain.model.PaymentProfileId
import com.zalririx.payment.domain.model.DraftPaymentProfile
import com.zalririx.paymentsettings.domain.model.PaymentSettingsActionState

internal sealed interface PaymentSettingsItemUiModel {
    /**
     * PaymentMethodItem, ActivePaymentProfile and HalbtaxPlusMethodItem delegate this to row.id,
     * so two items built from the same row share an id.
     */
    val id: String

    data class PaymentMethodItem(
        val details: PaymentSettingsPaymentMethodDetailsUiModel,
        val row: PaymentSettingsRowUiModel,
    ) : PaymentSettingsItemUiModel {
        override val id: String
            get() = row.id
    }

    data class SectionHeader(
        override val id: String,
        val text: String,
    ) : PaymentSettingsItemUiModel

    /**
     * isChecked and isEnabled are independent, so a row can be checked yet disabled.
     */
    data class ActivePaymentProfile(
        val paymentProfileId: PaymentProfileId,
        val row: PaymentSettingsRowUiModel,
        val isChecked: Boolean,
        val isEnabled: Boolean,
    ) : PaymentSettingsItemUiModel {
        override val id: String
            get() = row.id
    }

    /**
     * paymentProfile is nullable, so this entry can exist without a DraftPaymentProfile.
     */
    data class AddPaymentMethod(
        override val id: String,
        val title: String,
        @param:DrawableRes val leadingIconRes: Int,
        val paymentProfile: DraftPaymentProfile?,
        val actionState: PaymentSettingsActionState,
    ) : PaymentSettingsItemUiModel

    data class HalbtaxPlusMethodItem(
        val row: PaymentSettingsRowUiModel,
        val actionState: PaymentSettingsActionState,
    ) : PaymentSettingsItemUiModel {
        override val id: String
            get() = row.id
    }

    data class Footer(
        override val id: String,
        val text: String,
    ) : PaymentSettingsItemUiModel

    data class Divider(
        override val id: String,
    ) : PaymentSettingsItemUiModel

    /**
     * The id has a fixed default, so every Spacing created without an argument is equal to the
     * others and shares their id.
     */
    data class Spacing(
        override val id: String = "bottom_spacing",
    ) : PaymentSettingsItemUiModel
}
