/*
 * Mirrors an SDK tariff as a Parcelable value holding an id, a name and its pass metas, so it can
 * travel through a Parcel. fromSdkTariff copies the SDK object field by field. writeToParcel
 * flattens it, and the nested Creator, exposed as CREATOR, rebuilds it by reading the fields in
 * the same order they were written.
 */
package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 *  An SDK domain counterpart for [com.zalririx.sdk.api.domains.pass.tariff.Tariff].
 *  It is created mostly for the purpose of having responsibility to keep data in [Parcel].
 *  See [PassMeta]
 */
@Keep
internal data class Tariff(
    val id: String,
    val name: String,
    val passMetas: List<PassMeta>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)

            // The count goes first so the reader knows how many items follow; for two metas the
            // parcel holds 2, then two PassMeta parcelables.
            writeInt(passMetas.size)
            passMetas.forEach { writeParcelable(it, flags) }
        }
    }

    internal class Creator : Parcelable.Creator<Tariff> {

        override fun createFromParcel(parcel: Parcel) =
            Tariff(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<PassMeta>(size).apply {
                        repeat(size) {
                            // Each item must come back non-null, since the !! throws otherwise;
                            // the list is pre-sized to the count read above.
                            add(parcel.readParcelable<PassMeta>(Tariff::class.java.classLoader)!!)
                        }
                    }
                }
            )

        override fun newArray(size: Int): Array<Tariff?> {
            return Array(size) { null }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Tariff> = Creator()

        fun fromSdkTariff(sdkTariff: com.zalririx.sdk.api.domains.pass.tariff.Tariff) =
            Tariff(
                sdkTariff.tariffId().value(),
                sdkTariff.name(),
                sdkTariff.passMetas().map { PassMeta.fromSdk(it) }
            )
    }
}
