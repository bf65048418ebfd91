/*
 * Display state for the payment section, bundling header text, a label, loading visibility and an
 * action that may be null, so no handler is attached.
 */
package com.zalririx.androidkit.settings.account.payment.model

import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class PaymentSettingsUiModel(
    val sectionHeader: SectionHeaderTextData,
    val label: LabelUiModel,
    val loadingVisibility: Visibility,
    val action: (() -> Unit)?
) : UiModel
