/*
 * Builds the payment-method section of account settings from a PaymentSettings snapshot. toUiModel
 * combines the label chosen by paymentMethodLabel with a section header whose text, required flag,
 * visibility and content description all come from the same settings. It also attaches the click
 * action stored through setCallback. The callback is read when the model is built, so setCallback
 * must run before toUiModel for the action to appear; later changes reach only models built
 * afterwards.
 */
package app.settings.payment

import android.content.res.Resources
import app.ui.ext.VisibilityMapper
import banner.ContentDescriptionMapper
import com.zalririx.androidkit.R
import com.zalririx.androidkit.settings.account.payment.model.PaymentSettings
import com.zalririx.androidkit.settings.account.payment.model.PaymentSettingsUiModel
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.StringLabelUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.Visibility

/**
 * Map [PaymentSettings] data model to [PaymentSettingsUiModel] presentation model
 */
class PaymentSettingsUiMapper(
    private val resources: Resources,
    private val contentDescriptionMapper: ContentDescriptionMapper
) {
    /**
     * Mutable state shared by setCallback and toUiModel; null yields a model with no action.
     */
    private var callback: (() -> Unit)? = null
    /**
     * A present method with a null displayName shows an empty string; the no-method title appears
     * only when paymentMethod itself is null.
     */
    private fun paymentMethodLabel(settings: PaymentSettings): LabelUiModel = if (settings.paymentMethod != null) {
        StringLabelUiModel(settings.paymentMethod.displayName ?: "")
    } else {
        StringResLabelUiModel(R.string.NoPaymentMethodTitle)
    }

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    fun toUiModel(data: PaymentSettings): PaymentSettingsUiModel {
        val label = paymentMethodLabel(data)
        // loadingVisibility is always GONE here, and the header visibility follows isAvailable
        // through VisibilityMapper.
        return PaymentSettingsUiModel(
            sectionHeader = SectionHeaderTextData(
                contentDescription = contentDescriptionMapper.buildContentDescription(
                    data.isRequired,
                    true,
                    resources.getString(R.string.AccountSettingPaymentMethod)
                ),
                text = resources.getString(R.string.AccountSettingPaymentMethod),
                isRequired = data.isRequired,
                visibility = VisibilityMapper.toVisibility(data.isAvailable).value
            ),
            label = label,
            loadingVisibility = Visibility.GONE,
            action = callback
        )
    }
}
