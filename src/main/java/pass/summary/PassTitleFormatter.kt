package pass.summary

import android.content.res.Resources
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.CalsaRaUiModel
import com.zalririx.pass.ui.model.GenericPass
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.TariffUiModel
import com.zalririx.pass.ui.model.VvvCardPass

/**
 * The title of a pass in the pass lists: the pass's own name where it has one, else its tariff's
 * name (empty without a tariff).
 */
object PassTitleFormatter {

    fun formatTitle(resources: Resources, pass: PassUiModel, tariff: TariffUiModel?): String =
        when (pass) {
            is CalsaRaUiModel -> resources.getString(R.string.CalsaRaScreenTitle)
            is VvvCardPass -> resources.getString(R.string.SelvaFenVVVCard)
            is GenericPass -> pass.displayName ?: tariff?.name.orEmpty()
            else -> tariff?.name.orEmpty()
        }
}
