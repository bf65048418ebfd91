/*
 * Models a pass kind's metadata as a sealed hierarchy whose subtypes each fix a PassType, built
 * from SDK metadata by fromSdk and sent across Parcels. The singleton subtypes hold no data, so
 * they write only the marker int 1, and their creators return the singleton when that marker is
 * non-zero and null otherwise. ZonesMeta and GenericMeta write their fields, and each has a
 * creator that reads them back in the same order. Any SDK metadata not matched in fromSdk becomes
 * UnknownMeta.
 */
package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.pass.PassMeta as SdkPassMeta
import com.zalririx.sdk.api.domains.pass.GenericPassMeta as SdkGenericPassMeta
import com.zalririx.sdk.api.domains.pass.HalfFarePassMeta as SdkHalfFarePassMeta
import com.zalririx.sdk.api.domains.pass.CalsaRaMeta as SdkCalsaRaMeta
import com.zalririx.sdk.api.domains.pass.TariffPassMeta as SdkTariffPassMeta
import com.zalririx.sdk.api.domains.pass.VvvCardPassMeta as SdkVvvCardPassMeta
import com.zalririx.sdk.api.domains.pass.ZonesPassMeta as SdkZonesPassMeta
import com.zalririx.sdk.api.domains.pass.zvv.ZvvNightSupplementPassMeta as SdkZvvNightSupplementPassMeta

/**
 * The type is fixed by each subtype's constructor call, so callers can branch on it without a type
 * check.
 */
@Keep
sealed class PassMeta(val type: PassType) : Parcelable {

    object TariffMeta: PassMeta(PassType.TARIFF) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<TariffMeta> = object : Parcelable.Creator<TariffMeta> {
            // Returns null for a marker of 0; writeToParcel only ever writes 1, so a Parcel it
            // wrote yields the object.
            override fun createFromParcel(parcel: Parcel) = if (parcel.readInt() != 0) TariffMeta else null

            override fun newArray(size: Int) = arrayOfNulls<TariffMeta>(size)
        }
    }

    /**
     * Zones are written as a count followed by each Zone's own fields, with no class name, so
     * reading must use Zone.CREATOR directly rather than readParcelable.
     */
    data class ZonesMeta(val zones: List<Zone>) : PassMeta(PassType.ZONES) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ZonesMeta> = object : Parcelable.Creator<ZonesMeta> {
                override fun createFromParcel(parcel: Parcel): ZonesMeta {
                    val zonesCount = parcel.readInt()
                    val zones = ArrayList<Zone>(zonesCount)
                    for (i in 0 until zonesCount) {
                        // With three zones the count is 3, and each call consumes exactly the
                        // fields one Zone.writeToParcel wrote.
                        zones.add(Zone.CREATOR.createFromParcel(parcel))
                    }
                    return ZonesMeta(zones)
                }

                override fun newArray(size: Int) = arrayOfNulls<ZonesMeta>(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(zones.size)
            zones.forEach {
                // Each zone is written with flags 0 rather than the flags passed to this method.
                it.writeToParcel(parcel, 0)
            }
        }

        override fun describeContents() = 0

        /**
         * Replaces the data class's default text, so logs show "Zones(...)" instead of
         * "ZonesMeta(...)".
         */
        override fun toString() = "Zones(zones=$zones)"
    }

    object HalfFareMeta: PassMeta(PassType.HALF_FARE) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<HalfFareMeta> = object : Parcelable.Creator<HalfFareMeta> {
            override fun createFromParcel(parcel: Parcel) =
                if (parcel.readInt() != 0) HalfFareMeta else null

            override fun newArray(size: Int) = arrayOfNulls<HalfFareMeta>(size)
        }
    }

    object VvvCardMeta: PassMeta(PassType.VVV_CARD) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<VvvCardMeta> = object : Parcelable.Creator<VvvCardMeta> {
            override fun createFromParcel(parcel: Parcel) =
                if (parcel.readInt() != 0) VvvCardMeta else null

            override fun newArray(size: Int) = arrayOfNulls<VvvCardMeta>(size)
        }
    }

    object ZvvNightSupplementMeta: PassMeta(PassType.ZVV_NIGHT_SUPPLEMENT) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<ZvvNightSupplementMeta> = object : Parcelable.Creator<ZvvNightSupplementMeta> {
            override fun createFromParcel(parcel: Parcel) =
                if (parcel.readInt() != 0) ZvvNightSupplementMeta else null

            override fun newArray(size: Int) = arrayOfNulls<ZvvNightSupplementMeta>(size)
        }
    }

    /**
     * Reports SWISS_PASS, the same type that the CalsaRa pass reports.
     */
    object CalsaRaMeta: PassMeta(PassType.SWISS_PASS) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<CalsaRaMeta> = object : Parcelable.Creator<CalsaRaMeta> {
            override fun createFromParcel(parcel: Parcel) =
                if (parcel.readInt() != 0) CalsaRaMeta else null

            override fun newArray(size: Int) = arrayOfNulls<CalsaRaMeta>(size)
        }
    }

    /**
     * The only variant whose metadata carries an id, a display name and flags for first class,
     * second class and an end of validity.
     */
    data class GenericMeta(
        val id: String,
        val displayName: String,
        val hasFirstClass: Boolean,
        val hasSecondClass: Boolean,
        val hasValidTo: Boolean
    ) : PassMeta(PassType.GENERIC) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GenericMeta> = GenericMetaCreator()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(displayName)
            // Booleans go out as 1 or 0 and are read back as true for any non-zero int.
            parcel.writeInt(if (hasFirstClass) 1 else 0)
            parcel.writeInt(if (hasSecondClass) 1 else 0)
            parcel.writeInt(if (hasValidTo) 1 else 0)
        }

        override fun describeContents() = 0

        override fun toString() =
            "Generic(id=$id, displayName=$displayName, hasFirstClass=$hasFirstClass, hasSecondClass=$hasSecondClass, hasValidTo=$hasValidTo)"

        class GenericMetaCreator : Parcelable.Creator<GenericMeta> {

            /**
             * Both strings are read with !!, so a Parcel without them throws; writeToParcel always
             * writes them, since the fields are non-null Strings.
             */
            override fun createFromParcel(parcel: Parcel) = GenericMeta(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<GenericMeta>(size)
        }
    }

    /**
     * Fallback for SDK metadata that no branch of fromSdk matches; it keeps the same one-int
     * layout as the other singletons.
     */
    object UnknownMeta: PassMeta(PassType.UNKNOWN) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<UnknownMeta> = object : Parcelable.Creator<UnknownMeta> {
            override fun createFromParcel(parcel: Parcel) =
                if (parcel.readInt() != 0) UnknownMeta else null

            override fun newArray(size: Int) = arrayOfNulls<UnknownMeta>(size)
        }
    }

    companion object {

        /**
         * Branches are tested from top to bottom and the first matching is-check decides the
         * result; only ZonesMeta and GenericMeta copy data out of the SDK object.
         */
        fun fromSdk(sdkPassMeta: SdkPassMeta): PassMeta = when (sdkPassMeta) {

            is SdkZonesPassMeta -> ZonesMeta(sdkPassMeta.zones().map { Zone.fromSdkZone(it) })
            is SdkTariffPassMeta -> TariffMeta
            is SdkZvvNightSupplementPassMeta -> ZvvNightSupplementMeta
            is SdkVvvCardPassMeta -> VvvCardMeta
            is SdkHalfFarePassMeta -> HalfFareMeta
            is SdkGenericPassMeta -> with(sdkPassMeta) {
                // The five SDK getters are passed in constructor order: id, display name, first
                // class, second class, end of validity.
                GenericMeta(
                    id(),
                    displayName(),
                    hasFirstClass(),
                    hasSecondClass(),
                    hasValidTo()
                )
            }
            is SdkCalsaRaMeta -> CalsaRaMeta
            else -> UnknownMeta
        }
    }
}
