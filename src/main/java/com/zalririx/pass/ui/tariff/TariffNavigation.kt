package com.zalririx.pass.ui.tariff

import android.os.Bundle
import android.os.Parcelable
import app.navigation.state.ActionDestination
import app.navigation.state.BundledDestination
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassForm
import java.io.Serializable

abstract class TariffNavigation {
    private data class ToPassMetaSelection(val passForm: PassForm) : BundledDestination {
        override fun getDestinationId(): Int = R.id.toPassMetaSelection

        /**
         * A new Bundle is built on every call.
         */
        override fun getStateBundle(): Bundle
            {
                val result = Bundle()
                // Parcelable is checked first, so a type implementing both is stored as
                // Parcelable. If it implements neither, the exception is thrown when the bundle is
                // read, not when the direction is built.
                if (Parcelable::class.java.isAssignableFrom(PassForm::class.java)) {
                    result.putParcelable("passForm", passForm as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PassForm::class.java)) {
                    result.putSerializable("passForm", passForm as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        PassForm::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        /**
         * The data class stays private, so callers only see BundledDestination.
         */
        fun toPassMetaSelection(passForm: PassForm): BundledDestination = ToPassMetaSelection(passForm)
        fun noPass(): BundledDestination = ActionDestination(R.id.toNoPass)
    }
}
