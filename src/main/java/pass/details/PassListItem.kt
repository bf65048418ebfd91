/*
 * Models the rows of a pass list. Each variant carries a pass and an optional tariff. All variants
 * share title text from PassTitleFormatter and validity text from PassValidityFormatter, and each
 * variant supplies its own subtitle.
 */
package pass.details

import android.content.Context
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.CalsaRaTravelCardUiModel
import com.zalririx.pass.ui.model.CalsaRaUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import pass.summary.PassTitleFormatter

sealed class PassListItem {

    abstract val pass: PassUiModel
    abstract val tariff: TariffUiModel?

    fun getTitle(context: Context): String {
        return PassTitleFormatter.formatTitle(context.resources, pass, tariff)
    }

    abstract fun getSubtitle(context: Context): String

    fun getValidityText(context: Context): String {
        return PassValidityFormatter.formatValidity(pass.validUntil, context.resources)
    }

    data class PassItem(override val pass: PassUiModel, override val tariff: TariffUiModel?) : PassListItem() {
        /**
         * Plain passes have no subtitle.
         */
        override fun getSubtitle(context: Context): String = ""
    }

    data class HalfFarePassItem(
        override val pass: PassUiModel,
        override val tariff: TariffUiModel?,
        val calsaRa: CalsaRaUiModel?
    ) : PassListItem() {
        /**
         * With a linked CalsaRa, the subtitle is the label, a colon and its ckmNumber, which is
         * empty when the number is null; without a linked CalsaRa the subtitle is empty.
         */
        override fun getSubtitle(context: Context): String =
            calsaRa?.let {
                "${context.resources.getString(R.string.CalsaRaSubTitle)}: ${it.ckmNumber.orEmpty()}"
            }
                ?: ""
    }

    data class CalsaRaItem(override val pass: CalsaRaUiModel) : PassListItem() {
        /**
         * This variant never has a tariff, so getTitle always passes null to the title formatter.
         */
        override val tariff: TariffUiModel? = null

        override fun getSubtitle(context: Context) = pass.ckmNumber.orEmpty()
    }

    data class CalsaRaTravelcardItem(
            override val pass: CalsaRaTravelCardUiModel,
            override val tariff: TariffUiModel?
    ) : PassListItem() {
        /**
         * Always shows the fixed linked-travelcard hint, whatever the pass holds.
         */
        override fun getSubtitle(context: Context): String {
            return context.resources.getString(R.string.LinkedCalsaRaTravelcardHint)
        }
    }
}
