/*
 * Bundles the values a payment method details view renders. expiryDate and creationDate are
 * nullable, so any consumer must handle their absence.
 */
package com.zalririx.payment.ui.details.model

import com.zalririx.common.ui.model.DrawableUiModel
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

internal data class PaymentMethodDetailsUiModel(
    val icon: DrawableUiModel,
    val displayName: LabelUiModel,
    val makePrimaryVisibility: Visibility,
    val expiryDate: LabelUiModel?,
    val creationDate: LabelUiModel?,
) : UiModel
