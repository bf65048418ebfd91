/*
 * Bundles the header label, the linked instruction text and whether a GTC update is available.
 */
package com.zalririx.legaldocument.ui.model

import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel

data class LegalDocumentUpdateUiModel(
    val instructionText: LegalDocumentUpdatedLabelUiModel,
    val headerText: LabelUiModel,
    val isGtcUpdateAvailable: Boolean,
) : UiModel
