/*
 * Builds one display line from a list of PassInfo values by turning each pass into a label and
 * joining the labels with a padded separator symbol. Zone passes show the tariff name followed by
 * their zones sorted by name. Tariff passes use a format string chosen by TariffTitleFormatter.
 * VVV card passes show either the Maximo text or their zones. Generic passes show their display
 * name. Unsupported types are logged, and they are dropped by mapNotNull along with any other null
 * label.
 */
package pass.summary

import android.content.res.Resources
import timber.log.Timber
import app.ui.ext.separatorPadding
import app.ui.ext.separatorSymbol
import com.zalririx.common.domain.model.PassInfo
import com.zalririx.common.domain.model.Zone
import com.zalririx.pass.R

class PassInfoFormatter(private val resources: Resources) {

    fun formatPasses(passes: List<PassInfo>): String {
        val passNames = passes
            .mapNotNull { pass ->
                when (pass) {
                    is PassInfo.ZonePassInfo -> {
                        // A null zone list drops this pass entirely, while an empty list still
                        // yields the tariff name followed by ": ".
                        pass.zones?.sortedWith(ZoneComparator())
                            ?.joinToString(
                                prefix = pass.tariffName + ": ",
                                separator = ", ",
                                transform = ::zoneName,
                            )
                    }
                    is PassInfo.TariffPassInfo -> {
                        val tariffId = pass.tariffId
                        val formatId = TariffTitleFormatter.getString(
                            resources = resources,
                            tariffId = tariffId,
                            nonDominoString = R.string.TicketTariffPass,
                            dominoString = R.string.TicketTariffPassDominos,
                        )
                        // The tariff name fills the placeholder of the string resolved by
                        // TariffTitleFormatter, formatted with the default locale.
                        String.format(formatId, pass.tariffName)
                    }
                    is PassInfo.VvvCardPassInfo -> {
                        if (pass.isMaximo) {
                            resources.getString(R.string.SelvaFenVVVCard) +
                                ": " +
                                resources.getString(R.string.TicketPassMaximo)
                        } else {
                            // Unlike zone passes, these zones keep their input order; an empty
                            // list leaves just the VVV card text followed by ": ".
                            resources.getString(R.string.SelvaFenVVVCard) +
                                pass.zones.joinToString(
                                    prefix = ": ",
                                    separator = ", ",
                                    transform = ::zoneLabel,
                                )
                        }
                    }
                    is PassInfo.GenericPassInfo -> {
                        // If displayName is null, mapNotNull removes this pass from the joined
                        // output.
                        pass.displayName
                    }
                    else -> {
                        Timber.w("Unsupported pass type $pass")
                        null
                    }
                }
            }
        // Separator symbol surrounded by padding on both sides
        return passNames.joinToString(String.separatorPadding + String.separatorSymbol + String.separatorPadding)
    }

    private fun zoneLabel(zone: Zone): CharSequence = zone.name

    private fun zoneName(zone: Zone): CharSequence = zone.name

    class ZoneComparator : Comparator<Zone> {
        /**
         * Sorts zones by the natural order of their names; sortedWith is stable, so zones whose
         * names compare equal keep their input order.
         */
        override fun compare(lhs: Zone, rhs: Zone): Int = compareValues(lhs.name, rhs.name)
    }
}
