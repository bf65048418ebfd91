/*
 * Builds a label from the localized created-at string, one space, and the text the wrapped
 * creationDate returns from c for the same context.
 */
package com.zalririx.payment.ui.details.model

import android.content.Context
import com.zalririx.common.resources.R
import com.zalririx.common.ui.model.LabelUiModel

internal data class CreationDateLabelUiModel(
    private val creationDate: LabelUiModel,
) : LabelUiModel {
    override fun c(context: Context): String {
        val creationDateLabel =
            context.getString(R.string.PaymentMethodDetailsCreatedAtLabel)
        return creationDateLabel.plus(" ").plus(creationDate.c(context))
    }
}
