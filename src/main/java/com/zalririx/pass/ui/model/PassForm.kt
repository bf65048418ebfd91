/*
 * Writes the form to a Parcel in a fixed order: holder, tariff, meta, zones, current pass. CREATOR
 * reads it back in that same order. Holder, meta and current pass go through writeParcelable,
 * which records their class so the matching CREATOR is found on read. Tariff and each zone are
 * written raw and read back through TariffUiModel.CREATOR and Zone.CREATOR.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Holds a reference to the current editing Pass ([PassUiModel]), if it was an existing pass.
 * Holds the State of the data selected by the user, including passHolder, passMeta, and tariff
 */
@Keep
public data class PassForm(
    val passHolder: PassHolderUiModel,
    val tariff: TariffUiModel,
    val passMeta: PassMetaUiModel?,
    var selectedZones: List<Zone>? = null,
    var currentPass: PassUiModel? = null,
) : Parcelable {

    public val isExisting: Boolean
        get() = currentPass != null

    /**
     * A Generic meta supplies its displayName. Any other meta, or a null one, falls back to the
     * tariff name.
     */
    public val title: String?
        get() = if (passMeta is PassMetaUiModel.Generic) passMeta.displayName else tariff.name

    @Suppress("NestedBlockDepth")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(passHolder, flags)
        tariff.writeToParcel(dest, flags)
        dest.writeParcelable(passMeta, flags)

        // Zones are stored as a presence flag, then the count, then each zone. An empty list
        // writes 1 and 0 and comes back as an empty list, not null.
        selectedZones?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { z -> z.writeToParcel(dest, flags) }
        }
            ?: kotlin.run {
                dest.writeInt(0)
            }

        dest.writeParcelable(currentPass, flags)
    }

    override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        @Suppress("unused")
        public val CREATOR: Parcelable.Creator<PassForm> = object : Parcelable.Creator<PassForm> {
            // passHolder is read with !!, so a parcel with a null holder throws. Meta and current
            // pass may come back null.
            @Suppress("NestedBlockDepth")
            override fun createFromParcel(parcel: Parcel): PassForm = PassForm(
                parcel.readParcelable(PassForm::class.java.classLoader)!!,
                TariffUiModel.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(PassForm::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val zonesSize = parcel.readInt()
                    val zones = ArrayList<Zone>(zonesSize)
                    for (i in 0 until zonesSize) {
                        zones.add(Zone.CREATOR.createFromParcel(parcel))
                    }
                    zones
                },
                parcel.readParcelable<PassUiModel>(PassForm::class.java.classLoader),
                )

            override fun newArray(size: Int): Array<PassForm?> = arrayOfNulls(size)
        }
    }
}
