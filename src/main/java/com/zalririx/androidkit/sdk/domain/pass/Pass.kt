/*
 * Defines the fields shared by the app-side passes and makes them Parcelable. Its companion
 * converts between the SDK pass hierarchy and these classes in both directions. fromSdk picks the
 * app class by the SDK object's runtime type, and toSdk does the reverse for seven kinds.
 */
package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

@Keep
interface Pass : Parcelable {
    /**
     * Every field here may be null except type, which marks the kind.
     */
    val id: String?
    val tariffId: String?
    val classLevel: ClassLevel?
    val validFrom: Instant?
    val validUntil: Instant?
    val type: PassType

    companion object {
        /**
         * Branches are tried top to bottom, and each hands the narrowed SDK object to the matching
         * class's fromSdk. The first matching type wins. Any SDK pass not listed becomes an
         * UnimplementedPass instead of failing.
         */
        fun fromSdk(sdkPass: com.zalririx.sdk.api.domains.pass.Pass) = when (sdkPass) {
            is com.zalririx.sdk.api.domains.pass.ZonePass ->
                ZonePass.fromSdk(sdkPass)

            is com.zalririx.sdk.api.domains.pass.HalfFarePass ->
                HalfFarePass.fromSdk(sdkPass)

            is com.zalririx.sdk.api.domains.pass.GenericPass ->
                GenericPass.fromSdk(sdkPass)

            is com.zalririx.sdk.api.domains.pass.CalsaRa ->
                CalsaRa.fromSdk(sdkPass)

            is com.zalririx.sdk.api.domains.pass.TariffPass ->
                TariffPass.fromSdk(sdkPass)

            is com.zalririx.sdk.api.domains.pass.VvvCardPass ->
                VvvCardPass.fromSdk(sdkPass)

            is com.zalririx.sdk.api.domains.pass.zvv.ZvvNightSupplementPass ->
                ZvvNightSupplementPass.fromSdk(sdkPass)

            else ->
                UnimplementedPass.fromSdk(sdkPass)
        }

        // Returns null for pass types that have no SDK counterpart
        fun toSdk(pass: Pass): com.zalririx.sdk.api.domains.pass.Pass? {
            // The tariff id is converted once for all branches, and a null id stays null. The
            // CalsaRa and VvvCardPass branches do not use it.
            val tariffId = pass.tariffId?.let { TariffId.create(it) }
            // Each kind passes only what its SDK factory takes. HalfFarePass.create gets no class
            // level, so that value is lost on conversion. CalsaRa and VvvCardPass send their own
            // single field, and zoneIds is copied into a List with toList(). An UnimplementedPass
            // made by fromSdk has no branch here, so it does not survive a round trip.
            return when (pass) {
                is ZonePass ->
                    com.zalririx.sdk.api.domains.pass.ZonePass.create(
                        tariffId,
                        pass.classLevel,
                        pass.validFrom,
                        pass.validUntil,
                        pass.zoneIds.toList()
                    )

                is HalfFarePass ->
                    com.zalririx.sdk.api.domains.pass.HalfFarePass.create(
                        tariffId,
                        pass.validFrom,
                        pass.validUntil
                    )

                is GenericPass ->
                    com.zalririx.sdk.api.domains.pass.GenericPass.create(
                        tariffId,
                        pass.classLevel,
                        pass.validFrom,
                        pass.validUntil,
                        pass.metaId,
                        pass.displayName
                    )

                is CalsaRa ->
                    com.zalririx.sdk.api.domains.pass.CalsaRa.create(
                        pass.ckmNumber
                    )

                is TariffPass ->
                    com.zalririx.sdk.api.domains.pass.TariffPass.create(
                        tariffId,
                        pass.classLevel,
                        pass.validFrom,
                        pass.validUntil,
                    )

                is VvvCardPass ->
                    com.zalririx.sdk.api.domains.pass.VvvCardPass.create(
                        pass.number
                    )

                is ZvvNightSupplementPass ->
                    com.zalririx.sdk.api.domains.pass.zvv.ZvvNightSupplementPass.create(
                        tariffId,
                        pass.classLevel,
                        pass.validFrom,
                        pass.validUntil
                    )

                else -> null
            }
        }
    }
}
