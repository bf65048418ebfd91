/*
 * Pairs a required string resource label with an optional action label resource, which defaults to
 * null.
 */
package com.zalririx.common.ui.compose.model

import androidx.annotation.StringRes

data class LabelActionUiModel(
    @StringRes val label: Int,
    @StringRes val actionLabel: Int? = null
)
