/*
 * Builds a creation-date label: the localized created-at string, one space, then the wrapped
 * label's own resolved text.
 */
package com.zalririx.androidkit.payment.method.details.model

import android.content.Context
import com.zalririx.androidkit.R
import com.zalririx.common.ui.model.LabelUiModel

data class CreationDateLabelUiModel(private val creationDate: LabelUiModel) : LabelUiModel {
    override fun resolveText(context: Context) = "${context.getString(R.string.PaymentMethodDetailsCreatedAtLabel)} ${creationDate.resolveText(context)}"
}
