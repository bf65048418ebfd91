/*
 * Holds a tariff's id, name and list of pass metadata, and writes them to a Parcel in a fixed
 * order that createFromParcel reads back.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable

import com.zalririx.common.ui.model.UiModel

data class TariffUiModel(val id: String, val name: String, val passMetas: List<PassMetaUiModel>) : Parcelable, UiModel {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        passMetas.also {
            // The count goes first so the reader knows how many entries follow; an empty list
            // writes 0 and reads back as an empty list.
            dest.writeInt(it.size)
            it.forEach { passMeta -> dest.writeParcelable(passMeta, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<TariffUiModel> {
        override fun createFromParcel(parcel: Parcel): TariffUiModel {
            return TariffUiModel(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                passMetas = mutableListOf<PassMetaUiModel>().apply {
                    repeat(parcel.readInt()) {
                        // Each entry is read with this class's loader, and a null entry throws, so
                        // the rebuilt passMetas holds no nulls.
                        add(parcel.readParcelable(TariffUiModel::class.java.classLoader)!!)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TariffUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
