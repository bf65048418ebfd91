/*
 * Wraps one mutable path string for the add-agreement button.
 */
package com.zalririx.settings.ui.model

data class AddAgreementButtonUiModel(
  var customerAgreementTransferUrlPath: String
)
