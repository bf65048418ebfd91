/*
 * Immutable screen state that the view model publishes through methodDetails. Expiry and creation
 * labels may be null, so a method can lack either line.
 */
package com.zalririx.androidkit.payment.method.details.model

import com.zalririx.common.ui.model.DrawableUiModel
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class PaymentMethodDetailsUiModel(
    val icon: DrawableUiModel,
    val displayName: LabelUiModel,
    val makePrimaryVisibility: Visibility,
    val expiryDate: LabelUiModel?,
    val creationDate: LabelUiModel?,
) : UiModel
