/*
 * Parcelable holder for one pass screen. It carries the tariff, the pass metadata and whether the
 * pass already exists, plus the mutable currentPass and selectedZones. getDirection chooses the
 * navigation destination from the type of the pass or of its metadata, and getTitle chooses the
 * screen title.
 */
package com.zalririx.androidkit.settings.ticket.pass

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.navigation.NavDirections
import com.zalririx.androidkit.sdk.domain.pass.HalfFarePass
import com.zalririx.androidkit.sdk.domain.pass.Pass
import com.zalririx.androidkit.sdk.domain.pass.PassMeta
import com.zalririx.androidkit.sdk.domain.pass.CalsaRa
import com.zalririx.androidkit.sdk.domain.pass.Tariff
import com.zalririx.androidkit.sdk.domain.pass.VvvCardPass
import com.zalririx.androidkit.sdk.domain.pass.Zone

@Keep
data class PassForm(
    val tariff: Tariff?,
    val passMeta: PassMeta?,
    val isExisting: Boolean
) : Parcelable {
    /**
     * These two properties are declared outside the constructor, so the data class equals,
     * hashCode, toString and copy leave them out.
     */
    var currentPass: Pass? = null
    /**
     * selectedZones is not written to the parcel, so an instance rebuilt from a parcel has it
     * null.
     */
    var selectedZones: List<Zone>? = null

    /**
     * Reads in the order writeToParcel writes: tariff, passMeta, the isExisting byte, then
     * currentPass. Any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Tariff::class.java.classLoader),
        parcel.readParcelable(PassMeta::class.java.classLoader),
        parcel.readByte() != 0.toByte()
    ) {
        currentPass = parcel.readParcelable(Pass::class.java.classLoader)
    }

    fun getDirection(fromRegistration: Boolean = false): NavDirections {
        // Branches are tested in order and the first match wins. Example: currentPass null with
        // HalfFareMeta leads to toHalfFarePass(this, isExisting). With VvvCardMeta, currentPass
        // as? VvvCardPass passes null to toVvvCardPass.
        val direction = when  {
            currentPass is VvvCardPass || passMeta is PassMeta.VvvCardMeta ->
                PassDirections.Directions.toVvvCardPass(currentPass as? VvvCardPass)

            currentPass is HalfFarePass || passMeta is PassMeta.HalfFareMeta ->
                PassDirections.Directions.toHalfFarePass(this, isExisting)
            currentPass is CalsaRa || passMeta is PassMeta.CalsaRaMeta2 ->
                PassDirections.Directions.toCalsaRa(currentPass as? CalsaRa, fromRegistration)
            else ->
                PassDirections.Directions.toGenericPass(this)
        }

        direction.arguments.putBoolean("from_reg", fromRegistration)
        return direction
    }

    /**
     * passMeta is a val, so the smart cast holds. Any other metadata, including null, falls back
     * to the tariff name, which is null when there is no tariff.
     */
    fun getTitle(): String? {
        return when (passMeta) {
            is PassMeta.GenericMeta -> passMeta.getDisplayName()
            else -> tariff?.name
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(tariff, flags)
        parcel.writeParcelable(passMeta, flags)
        parcel.writeByte(if (isExisting) 1 else 0)
        parcel.writeParcelable(currentPass, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassForm> {
        override fun createFromParcel(parcel: Parcel): PassForm {
            return PassForm(parcel)
        }

        override fun newArray(size: Int): Array<PassForm?> {
            return arrayOfNulls(size)
        }
    }
}
