/*
 * Pairs an error label with its visibility as private properties, which still take part in
 * data-class equality and hashing.
 */
package com.zalririx.common.model

import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility

data class ErrorUiModel(
    private var errorLabel: LabelUiModel,
    private var errorVisibility: Visibility,
) : UiModel
