/*
 * Builds navigation destinations for the pass screens, each carrying its arguments in a Bundle.
 * The companion factories return the BundledDestination interface and keep the concrete data
 * classes private. Each destination uses one action id as both actionId and destination id, and
 * packs its arguments under fixed string keys that the receiving screen must read back with the
 * same names.
 */
package com.zalririx.pass

import android.os.Bundle
import android.os.Parcelable
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassHolderUiModel
import app.navigation.state.BundledDestination
import java.io.Serializable

sealed class PassNavigation {
    companion object {
        fun toPass(passForm: PassForm): BundledDestination = ToPass(passForm)

        fun toHalfFarePass(passForm: PassForm): BundledDestination = ToHalfFarePass(passForm)

        fun toVVVAnnualPass(passForm: PassForm): BundledDestination = ToVVVAnnualPass(passForm)

        /**
         * fromRegistration is stored as a plain boolean next to the form, under the key
         * fromRegistration.
         */
        fun toCalsaRa(passForm: PassForm, fromRegistration: Boolean): BundledDestination =
            ToCalsaRa(passForm, fromRegistration)

        /**
         * communityId may be null; putString stores the null, and a later getString on that key
         * returns null.
         */
        fun toTravelcardSelection(communityId: String?, passHolder: PassHolderUiModel): BundledDestination =
            ToTravelcardSelection(communityId, passHolder)
    }

    /**
     * As a data class, equality and hashCode come from passForm alone; actionId is declared in the
     * body and takes no part.
     */
    private data class ToPass(
        private val passForm: PassForm
    ) : BundledDestination {

        override val actionId: Int = R.id.toPass

        override fun getStateBundle(): Bundle = Bundle().apply {
            putArgument("passForm", passForm)
        }

        override fun getDestinationId(): Int = actionId
    }
    
    private data class ToHalfFarePass(
        private val passForm: PassForm
    ) : BundledDestination {

        override val actionId: Int = R.id.toHalfFarePass

        override fun getStateBundle(): Bundle = Bundle().apply {
            putArgument("passForm", passForm)
        }

        override fun getDestinationId(): Int = actionId
    }

    private data class ToVVVAnnualPass(
        private val passForm: PassForm
    ) : BundledDestination {

        override val actionId: Int = R.id.toVVVAnnualPass

        override fun getStateBundle(): Bundle = Bundle().apply {
            putArgument("passForm", passForm)
        }

        override fun getDestinationId(): Int = actionId
    }

    private data class ToCalsaRa(
        private val passForm: PassForm,
        private val fromRegistration: Boolean
    ) : BundledDestination {

        override val actionId: Int = R.id.toCalsaRa

        override fun getStateBundle(): Bundle = Bundle().apply {
            putArgument("passForm", passForm)
            putBoolean("fromRegistration", fromRegistration)
        }

        override fun getDestinationId(): Int = actionId
    }

    private data class ToTravelcardSelection(
        private val communityId: String?,
        private val passHolder: PassHolderUiModel
    ) : BundledDestination {

        override val actionId: Int = R.id.toTravelcardSelection

        override fun getStateBundle(): Bundle = Bundle().apply {
            putString("communityId", communityId)
            putArgument("passHolder", passHolder)
        }

        override fun getDestinationId(): Int = actionId
    }
}

// Stores an argument as Parcelable when its type allows it, otherwise as Serializable.
private inline fun <reified T : Any> Bundle.putArgument(key: String, value: T) {
    // The check uses the static type T fixed at the call site, not the runtime class of value; for
    // ToPass, T is PassForm, so a Parcelable PassForm goes through putParcelable.
    if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
        putParcelable(key, value as Parcelable)
    } else {
        // Types that are neither Parcelable nor Serializable fail at call time with an exception
        // naming the class; enums pass because every Kotlin and Java enum is Serializable.
        if (!Serializable::class.java.isAssignableFrom(T::class.java)) {
            throw UnsupportedOperationException(
                T::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        putSerializable(key, value as Serializable)
    }
}
