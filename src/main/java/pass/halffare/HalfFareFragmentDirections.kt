/*
 * Builds the navigation destination that carries a PassForm to the CalsaRa screen. The companion
 * factory wraps the form in a private data class, and callers see it only as a BundledDestination.
 * That class reports a fixed destination id and writes the form into a fresh state bundle under
 * the "passForm" key.
 */
package pass.halffare

import android.os.Bundle
import android.os.Parcelable
import app.navigation.state.BundledDestination
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassForm
import java.io.Serializable

abstract class HalfFareFragmentDirections {

    companion object {

        fun actionToCalsaRa(passForm: PassForm): BundledDestination {
            return ToCalsaRaAction(passForm = passForm)
        }
    }

    /**
     * As a data class, two actions holding equal forms compare equal.
     */
    private data class ToCalsaRaAction(
        private val passForm: PassForm
    ) : BundledDestination {

        override fun getDestinationId(): Int = R.id.toCalsaRa

        override fun getStateBundle(): Bundle =
            Bundle().apply {
                // PassForm's runtime class decides the branch, so Parcelable wins if PassForm
                // implements both interfaces.
                when {
                    Parcelable::class.java.isAssignableFrom(PassForm::class.java) -> {
                        putParcelable("passForm", passForm as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(PassForm::class.java) -> {
                        putSerializable("passForm", passForm as Serializable)
                    }
                    else -> {
                        // This runs only when the bundle is built, not when the action is created
                        // by actionToCalsaRa.
                        throw UnsupportedOperationException(PassForm::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }

        override fun toString(): String = "ToCalsaRa(passForm=$passForm)"
    }
}
