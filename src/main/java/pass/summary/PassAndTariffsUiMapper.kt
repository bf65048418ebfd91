/*
 * Turns lists of tariff and pass UI models into one PassAndTariffsUiModel whose text summarises
 * the passes, switching to the ERROR display type when passes have expired. buildModel picks its
 * case by pass count and expiry. A single pass is labelled through the tariff whose id matches its
 * tariffId. Among several passes, the number that have expired selects a plain count, one expired
 * label or an expired count. Labels for a single valid pass depend on its concrete PassUiModel
 * subtype, and zone or domino wording is chosen by TariffTitleFormatter from the tariff id. Expiry
 * is judged against the system clock at call time.
 */
package pass.summary

import android.content.res.Resources
import timber.log.Timber
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.GenericPass
import com.zalririx.pass.ui.model.HalfFarePass
import com.zalririx.pass.ui.model.PassAndTariffsUiModel
import com.zalririx.pass.ui.model.PassDisplayType
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.CalsaRaTravelCardUiModel
import com.zalririx.pass.ui.model.CalsaRaUiModel
import com.zalririx.pass.ui.model.TariffPass
import com.zalririx.pass.ui.model.TariffUiModel
import com.zalririx.pass.ui.model.UnknownPassType
import com.zalririx.pass.ui.model.VvvCardPass
import com.zalririx.pass.ui.model.ZonePass

/**
 * Builds a [PassAndTariffsUiModel] from tariff and pass UI models.
 */
object PassAndTariffsUiMapper {

    /**
     * Builds summary UI text from tariffs and passes.
     */
    fun buildModel(
        resources: Resources,
        tariffs: List<TariffUiModel>?,
        passes: List<PassUiModel>?,
    ): PassAndTariffsUiModel? {
        val safeTariffs = tariffs
        val safePasses = passes.orEmpty()

        // Null or empty input on either side yields a model with empty text; null is returned only
        // when a needed tariff cannot be found.
        if (safeTariffs.isNullOrEmpty() || safePasses.isEmpty()) {
            return PassAndTariffsUiModel(text = "")
        }

        return when {
            // With exactly one pass, expiry takes precedence: a validUntil one hour in the past
            // gives the ERROR-typed expired label instead of the normal pass label.
            safePasses.size == 1 -> {
                val pass = safePasses.first()
                val tariff = findTariff(pass, safeTariffs)

                tariff?.let {
                    if (pass.isExpired()) {
                        expiredPassModel(resources, pass, it)
                    } else {
                        PassAndTariffsUiModel(
                            text = passLabel(resources, it, pass, safeTariffs),
                        )
                    }
                } ?: run {
                    // A lone pass without a matching tariff is logged and makes the whole result
                    // null.
                    Timber.i("No tariff for pass $pass")
                    null
                }
            }

            else -> {
                // With several passes, only the expired ones shape the message. For example, 3
                // passes with none expired give SelvaFenPassCount with 3, one expired gives that
                // pass's expired label, and two or more give the expired count.
                val expired = safePasses.filter { it.isExpired() }

                when {
                    expired.isEmpty() -> {
                        PassAndTariffsUiModel(
                            text = resources.getString(
                                R.string.SelvaFenPassCount,
                                safePasses.size,
                            ),
                        )
                    }

                    // The remaining valid passes are not mentioned here, and if the expired pass
                    // has no matching tariff the result is null.
                    expired.size == 1 -> {
                        val pass = expired.first()
                        val tariff = findTariff(pass, safeTariffs)

                        tariff?.let {
                            expiredPassModel(resources, pass, it)
                        }
                    }

                    else -> expiredCountModel(resources, expired.size)
                }
            }
        }
    }

    /**
     * A null validUntil is set to now, and now < now is false, so such a pass is never expired;
     * only a validUntil strictly before the current millisecond is.
     */
    private fun PassUiModel.isExpired(): Boolean {
        val now = System.currentTimeMillis()
        val expiredAt = validUntil ?: now
        return expiredAt < now
    }

    private fun expiredPassModel(
        resources: Resources,
        pass: PassUiModel,
        tariff: TariffUiModel,
    ): PassAndTariffsUiModel =
        PassAndTariffsUiModel(
            text = expiredPassLabel(resources, pass, tariff),
            type = PassDisplayType.ERROR,
        )

    private fun expiredCountModel(
        resources: Resources,
        count: Int,
    ): PassAndTariffsUiModel =
        PassAndTariffsUiModel(
            text = resources.getString(
                R.string.TicketPreferencesPassExpiredCount,
                count,
            ),
            type = PassDisplayType.ERROR,
        )

    private fun expiredPassLabel(
        resources: Resources,
        pass: PassUiModel,
        tariff: TariffUiModel,
    ): String {
        // A GenericPass shows its own displayName when it is set and falls back to the tariff
        // name; every other pass type uses the tariff name.
        val label = if (pass is GenericPass) pass.displayName ?: tariff.name else tariff.name
        return label + ": " + resources.getString(
            R.string.TicketPreferencesPassExpired,
        )
    }

    /**
     * Matches on id equality, so if ids repeat the first tariff in list order wins.
     */
    private fun findTariff(
        pass: PassUiModel,
        tariffs: List<TariffUiModel>,
    ): TariffUiModel? =
        tariffs.firstOrNull { it.id == pass.tariffId }

    /**
     * The when has no else branch, so each new PassUiModel subtype needs a branch here.
     * CalsaRaUiModel receives the full tariff list rather than the matched tariff.
     */
    private fun passLabel(
        resources: Resources,
        tariff: TariffUiModel,
        pass: PassUiModel,
        tariffs: List<TariffUiModel>,
    ): String =
        when (pass) {
            is ZonePass -> zonePassLabel(resources, pass, tariff)
            is CalsaRaTravelCardUiModel -> CompanionAdapter.travelCardLabel(resources, pass, tariff)
            is CalsaRaUiModel -> CompanionAdapter.calsaRaLabel(resources, pass, tariffs)
            is TariffPass -> allZonesLabel(resources, tariff)
            is GenericPass -> pass.displayName ?: tariff.name
            is VvvCardPass -> resources.getString(R.string.SelvaFenVVVCard)
            is HalfFarePass -> resources.getString(R.string.TicketDetailsBarReducedFare)
            is UnknownPassType -> tariff.name
        }

    private fun zonePassLabel(
        resources: Resources,
        pass: ZonePass,
        tariff: TariffUiModel,
    ): String {
        // Takes the zone list from the tariff's first Zones meta; it stays null if the tariff has
        // no such meta.
        val zones = tariff.passMetas
            .filterIsInstance<PassMetaUiModel.Zones>()
            .firstOrNull()
            ?.zones

        // Only zone counts are compared, not ids. A tariff with 5 zones and a pass with 5 zone ids
        // gets the all-zones label, while 3 of 5 gives the tariff name, then ": ", then the plural
        // count text for 3.
        return if (zones != null && zones.size == pass.zoneIds.size) {
            allZonesLabel(resources, tariff)
        } else {
            zonePassCountLabel(resources, tariff, pass.zoneIds)
        }
    }

    private fun allZonesLabel(
        resources: Resources,
        tariff: TariffUiModel,
    ): String {
        // TariffTitleFormatter picks between the zone and domino wording from the tariff id, and
        // the tariff name then fills that format string.
        val formatId = TariffTitleFormatter.getStringRes(
            tariffId = tariff.id,
            nonDominoString = R.string.SelvaFenTariffPassAllZones,
            dominoString = R.string.SelvaFenTariffPassAllDominos,
        )

        return resources.getString(formatId, tariff.name)
    }

    private fun zonePassCountLabel(
        resources: Resources,
        tariff: TariffUiModel,
        zoneIds: Array<String>,
    ): String {
        val formatId = TariffTitleFormatter.getPluralsRes(
            tariffId = tariff.id,
            nonDominoString = R.plurals.SelvaFenZonePassCount,
            dominoString = R.plurals.SelvaFenDominoPassCount,
        )

        val count = zoneIds.size
        // count is passed twice: first to choose the plural form, then as the value inserted into
        // the text.
        return tariff.name + ": " + resources.getQuantityString(
            formatId,
            count,
            count,
        )
    }
}
