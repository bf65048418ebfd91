/*
 * Mirrors the SDK's travelcard pass hierarchy as a sealed, Parcelable app-side model, so a pass
 * can be handed between Android components inside a Parcel. fromSdk is the way in: it matches on
 * the SDK subtype and copies the shared fields into HalfFare, Tariff, Zone or Unknown, unwrapping
 * the tariff id and zone ids into plain strings. Each subclass's writeToParcel writes its fields
 * in a fixed order, and its CREATOR reads them back in that same order, so the two must always be
 * edited together. The pass type is never parceled; it comes back because each subclass hands its
 * own constant PassType to the base constructor.
 */
package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.pass.calsara.CalsaRaTravelcard as SdkCalsaRaTravelcard

/**
 * Sealed, so a when over a CalsaRaTravelcard can be exhaustive across the four nested subclasses
 * without an else branch.
 */
@Keep
sealed class CalsaRaTravelcard(override val type: PassType) : Parcelable, Pass {

    abstract override val id: String

    abstract override val tariffId: String

    abstract override val classLevel: ClassLevel

    /**
     * Text for display, copied as-is from the SDK; nothing here derives it from validFrom, so the
     * two are not checked against each other.
     */
    abstract val displayValidityStart: String

    abstract val displayValidityEnd: String

    /**
     * Instant travels through writeParcelable and readParcelable, so it has to stay Parcelable for
     * every subclass to serialize.
     */
    abstract override val validFrom: Instant

    abstract override val validUntil: Instant


    @Keep
    data class HalfFare(
        override val id: String,
        override val tariffId: String,
        override val classLevel: ClassLevel,
        override val displayValidityStart: String,
        override val displayValidityEnd: String,
        override val validFrom: Instant,
        override val validUntil: Instant
    ) : CalsaRaTravelcard(PassType.HALF_FARE) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order is id, tariffId, class level, the two display strings, then validFrom and
         * validUntil; createFromParcel depends on exactly this sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(tariffId)
            // The enum is written by name and rebuilt with ClassLevel.valueOf, so a name that no
            // longer matches a constant makes reading throw IllegalArgumentException.
            parcel.writeString(classLevel.name)
            parcel.writeString(displayValidityStart)
            parcel.writeString(displayValidityEnd)
            parcel.writeParcelable(validFrom, flags)
            parcel.writeParcelable(validUntil, flags)
        }

        companion object CREATOR : Parcelable.Creator<HalfFare> {
            /**
             * Each !! matches a non-null field that writeToParcel always writes, so a null read
             * here means the parcel was not produced by writeToParcel. The class's own class
             * loader is passed so readParcelable can locate the Instant class.
             */
            override fun createFromParcel(parcel: Parcel): HalfFare {
                return HalfFare(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    ClassLevel.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<Instant>(HalfFare::class.java.classLoader)!!,
                    parcel.readParcelable<Instant>(HalfFare::class.java.classLoader)!!
                )
            }

            /**
             * Gives the Parcelable framework a typed, all-null array of the requested size; for
             * example, a size of 3 yields three null slots.
             */
            override fun newArray(size: Int): Array<HalfFare?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has the same parcel layout as HalfFare and differs only in the PassType passed to the base
     * class, so a change to one layout usually has to be made in the other as well.
     */
    @Keep
    data class Tariff(
        override val id: String,
        override val tariffId: String,
        override val classLevel: ClassLevel,
        override val displayValidityStart: String,
        override val displayValidityEnd: String,
        override val validFrom: Instant,
        override val validUntil: Instant
    ) : CalsaRaTravelcard(PassType.TARIFF) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(tariffId)
            parcel.writeString(classLevel.name)
            parcel.writeString(displayValidityStart)
            parcel.writeString(displayValidityEnd)
            parcel.writeParcelable(validFrom, flags)
            parcel.writeParcelable(validUntil, flags)
        }

        companion object CREATOR : Parcelable.Creator<Tariff> {
            override fun createFromParcel(parcel: Parcel): Tariff {
                return Tariff(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    ClassLevel.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<Instant>(Tariff::class.java.classLoader)!!,
                    parcel.readParcelable<Instant>(Tariff::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Tariff?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The only subclass with extra data: the zone ids, kept in the order the SDK lists its zones.
     */
    @Keep
    data class Zone(
        override val id: String,
        override val tariffId: String,
        override val classLevel: ClassLevel,
        override val displayValidityStart: String,
        override val displayValidityEnd: String,
        override val validFrom: Instant,
        override val validUntil: Instant,
        val zoneIds: Array<String>
    ) : CalsaRaTravelcard(PassType.ZONES) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(tariffId)
            parcel.writeString(classLevel.name)
            parcel.writeString(displayValidityStart)
            parcel.writeString(displayValidityEnd)
            parcel.writeParcelable(validFrom, flags)
            parcel.writeParcelable(validUntil, flags)
            // The zone ids are written last, after both instants, and createStringArray reads them
            // last; moving this write shifts every later read out of step. An empty array
            // round-trips as an empty array.
            parcel.writeStringArray(zoneIds)
        }

        companion object CREATOR : Parcelable.Creator<Zone> {
            override fun createFromParcel(parcel: Parcel): Zone {
                return Zone(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    ClassLevel.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<Instant>(Zone::class.java.classLoader)!!,
                    parcel.readParcelable<Instant>(Zone::class.java.classLoader)!!,
                    parcel.createStringArray()!!
                )
            }

            override fun newArray(size: Int): Array<Zone?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Receives any SDK subtype that fromSdk does not match by name, so the common fields survive
     * even when the specific kind is not modeled here.
     */
    @Keep
    data class Unknown(
        override val id: String,
        override val tariffId: String,
        override val classLevel: ClassLevel,
        override val displayValidityStart: String,
        override val displayValidityEnd: String,
        override val validFrom: Instant,
        override val validUntil: Instant
    ) : CalsaRaTravelcard(PassType.UNKNOWN) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(tariffId)
            parcel.writeString(classLevel.name)
            parcel.writeString(displayValidityStart)
            parcel.writeString(displayValidityEnd)
            parcel.writeParcelable(validFrom, flags)
            parcel.writeParcelable(validUntil, flags)
        }

        companion object CREATOR : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                return Unknown(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    ClassLevel.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<Instant>(Unknown::class.java.classLoader)!!,
                    parcel.readParcelable<Instant>(Unknown::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Unknown?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Converts the SDK model into the parcelable model: the tariff id wrapper is unwrapped
         * with value(), and each zone becomes its value string. For example, an SDK Zones pass
         * with two zones whose values are "1" and "2" becomes a Zone with zoneIds ["1", "2"] in
         * that order. Any SDK subtype other than HalfFare, Tariff or Zones falls into else and
         * becomes Unknown, which keeps only the common fields, so no input type causes this to
         * throw.
         */
        fun fromSdk(sdkPassTravelCard: SdkCalsaRaTravelcard): CalsaRaTravelcard {
            return when (sdkPassTravelCard) {
                is SdkCalsaRaTravelcard.HalfFare ->
                    HalfFare(
                        sdkPassTravelCard.id,
                        sdkPassTravelCard.tariffId.value(),
                        sdkPassTravelCard.classLevel,
                        sdkPassTravelCard.displayValidityStart,
                        sdkPassTravelCard.displayValidityEnd,
                        sdkPassTravelCard.validFrom,
                        sdkPassTravelCard.validUntil
                    )

                is SdkCalsaRaTravelcard.Tariff ->
                    Tariff(
                        sdkPassTravelCard.id,
                        sdkPassTravelCard.tariffId.value(),
                        sdkPassTravelCard.classLevel,
                        sdkPassTravelCard.displayValidityStart,
                        sdkPassTravelCard.displayValidityEnd,
                        sdkPassTravelCard.validFrom,
                        sdkPassTravelCard.validUntil
                    )

                is SdkCalsaRaTravelcard.Zones ->
                    Zone(
                        sdkPassTravelCard.id,
                        sdkPassTravelCard.tariffId.value(),
                        sdkPassTravelCard.classLevel,
                        sdkPassTravelCard.displayValidityStart,
                        sdkPassTravelCard.displayValidityEnd,
                        sdkPassTravelCard.validFrom,
                        sdkPassTravelCard.validUntil,
                        sdkPassTravelCard.zones.map { it.value }.toTypedArray()
                    )

                else ->
                    Unknown(
                        sdkPassTravelCard.id,
                        sdkPassTravelCard.tariffId.value(),
                        sdkPassTravelCard.classLevel,
                        sdkPassTravelCard.displayValidityStart,
                        sdkPassTravelCard.displayValidityEnd,
                        sdkPassTravelCard.validFrom,
                        sdkPassTravelCard.validUntil
                    )
            }
        }
    }
}
