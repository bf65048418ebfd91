/*
 * Pairs a string resource title with a legal document's URL.
 */
package com.zalririx.legaldocument.ui.model

import androidx.annotation.StringRes

import com.zalririx.common.ui.model.UiModel

data class LegalDocumentUiModel(@StringRes val documentTitle: Int, val documentUrl: String) : UiModel
