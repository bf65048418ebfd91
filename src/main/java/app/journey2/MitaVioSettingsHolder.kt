/*
 * Supplies navigation directions for the toMitaVioSettings action, which carries no arguments.
 */
package app.journey2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalririx.androidkit.R

abstract class MitaVioSettingsHolder {
    companion object {
        fun createMitaVioSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.toMitaVioSettings)
    }
}
