package com.adyen.checkout.googlepay

import android.os.Parcel
import android.os.Parcelable
import unnamed.Model
import unnamed.ModelCreator
import unnamed.ModelSerializer
import unnamed.Serializer

/**
 * Class that stores information about the software (you) that you are building your application with, that uses the Adyen SDK.
 */
data class SoftwareInfo(
    val id: String,
    val version: String
) : Model() {
    companion object {
        /**
         * This is used to transfer the model as an argument for an @link [android.app.Activity] or @link [androidx.fragment.app.Fragment].
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SoftwareInfo> = ModelCreator(11)

        /**
         * This can be used to serialize the model manually.
         */
        @JvmField
        val SERIALIZER: Serializer<SoftwareInfo> = ModelSerializer(14)

        private const val SOFTWARE_ID: String = "id"
        private const val SOFTWARE_VERSION: String = "version"
    }

    /**
     * Writes id, then version. Whatever reads this parcel back must read the two strings in this
     * same order, or the values swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.version)
    }
}
