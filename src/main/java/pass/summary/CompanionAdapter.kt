package pass.summary

import android.content.res.Resources
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.CalsaRaTravelCardUiModel
import com.zalririx.pass.ui.model.CalsaRaUiModel
import com.zalririx.pass.ui.model.TariffUiModel

/**
 * Labels of the CalsaRa pass and of the travel cards linked to it, for the pass summary.
 */
object CompanionAdapter {

    /** A linked travel card is named by its tariff. */
    fun travelCardLabel(resources: Resources, pass: CalsaRaTravelCardUiModel, tariff: TariffUiModel): String =
        tariff.name

    /**
     * The CalsaRa title, followed by the tariff names of its linked travel cards that the tariffs
     * list holds ("CalsaRa: Half fare, ...").
     */
    fun calsaRaLabel(resources: Resources, pass: CalsaRaUiModel, tariffs: List<TariffUiModel>): String {
        val title = resources.getString(R.string.CalsaRaScreenTitle)
        val cardNames = pass.travelcards.mapNotNull { card -> tariffs.firstOrNull { it.id == card.tariffId }?.name }
        return if (cardNames.isEmpty()) title else cardNames.joinToString(prefix = "$title: ", separator = ", ")
    }
}
