/*
 * Carries what a details view for one payment method needs: the ids that identify it, the texts
 * and icon to show, and flags for which actions are offered.
 */
package com.zalririx.paymentsettings.ui.model

import androidx.annotation.DrawableRes
import com.zalririx.common.domain.model.PaymentMethodId
import com.zalririx.common.domain.model.PaymentProfileId
import dev.drewhamilton.poko.Poko

/**
 * Poko generates equals, hashCode and toString from the constructor properties, so instances
 * compare by value.
 */
@Poko
internal class PaymentSettingsPaymentMethodDetailsUiModel(
    val paymentProfileId: PaymentProfileId,
    val paymentMethodId: PaymentMethodId,
    val title: String,
    @param:DrawableRes val iconRes: Int,
    val expiryDate: String?,
    val createdAt: String,
    val isCheckBalanceVisible: Boolean,
    val isMakePrimaryVisible: Boolean,
    val isDeleteVisible: Boolean,
)
