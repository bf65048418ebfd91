/*
 * Builds the travel settings screen data from the payment profile, passes, tariffs, class and fare
 * type. The pass and tariff text comes from PassAndTariffsUiMapper, or from an empty model when it
 * returns null, and is then rebuilt with padded separators around added parts. The class shown is
 * turned into a string resource id.
 */
package app.travel.settings

import android.content.res.Resources
import com.zalririx.androidkit.R
import com.zalririx.androidkit.travel.traveler.model.TravellerSettingsData
import com.zalririx.common.domain.model.ClassLevelRequirement
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.domain.model.UserTravelConfiguration
import com.zalririx.pass.ui.model.PassAndTariffsUiModel
import com.zalririx.pass.ui.model.PassUiModel as TransportPass
import com.zalririx.pass.ui.model.TariffUiModel as BusinessArea
import pass.summary.PassAndTariffsUiMapper
import app.ui.ext.separator
import app.ui.ext.separatorPadding

class TravellerSettingsMapper(private val resources: Resources) {
    fun buildSettings(
        activePaymentProfile: String,
        classLevelRequirement: ClassLevelRequirement,
        userClass: UserClassLevel?,
        isAmendable: Boolean,
        tariffs: List<BusinessArea>,
        passes: List<TransportPass>,
        userName: String?,
        userTravelConfiguration: UserTravelConfiguration? = null
    ) = TravellerSettingsData(
        activePaymentProfileName = activePaymentProfile,
        passesAndTariffs = (PassAndTariffsUiMapper.buildModel(resources, tariffs, passes)
            ?: PassAndTariffsUiModel("")).run {
                copy(
                    text = buildString {
                        // Only when amendable does a non-blank pass text get a leading padding,
                        // separator, padding sequence before it.
                        if (isAmendable && text.isNotBlank()) {
                            append(String.separatorPadding())
                            append(String.separator())
                            append(String.separatorPadding())
                        }
                        append(text)

                        // The separator before the fare type name is added only when amendable and
                        // the name is non-empty, but the name itself is appended whenever it is
                        // non-null, even when not amendable.
                        if (isAmendable && !userTravelConfiguration?.fareTypeDisplayName.isNullOrEmpty()) {
                            append(String.separatorPadding())
                            append(String.separator())
                            append(String.separatorPadding())
                        }
                        userTravelConfiguration?.fareTypeDisplayName?.let { append(it) }
                    }
                )
            },
        userClassLevel = resolveClassLevelString(classLevelRequirement, userClass),
        isClassLevelVisible = isAmendable,
        userName = userName.orEmpty()
    )

    /**
     * Fixed requirements ignore the user's choice; AVAILABLE uses the user's class and falls back
     * to second class, so AVAILABLE with a null class yields the second-class string.
     */
    private fun resolveClassLevelString(classLevelRequirement: ClassLevelRequirement, userClass: UserClassLevel?): Int =
        when (val targetClassLevel = when (classLevelRequirement) {
            ClassLevelRequirement.FIXED_SECOND -> UserClassLevel.SECOND
            ClassLevelRequirement.FIXED_FIRST -> UserClassLevel.FIRST
            ClassLevelRequirement.AVAILABLE -> userClass
                ?: UserClassLevel.SECOND
        }) {
            UserClassLevel.FIRST -> R.string.SelvaFenFirstClass
            UserClassLevel.SECOND -> R.string.SelvaFenSecondClass
        }
}
