/*
 * Holds the UI-side promo code entry and parcels its code, an optional nested confirm and a list
 * of post steps. Each nested item is written and read by its own writeToParcel and CREATOR.
 * Reading mirrors writing step for step, so any new field must be written and read at the same
 * position.
 */
package com.zalririx.promotion.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

internal data class PromoCodeEntryUiModel(
    val promoCode: String,
    val confirm: ConfirmUiModel?,
    val postSteps: List<PostStepUiModel>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promoCode)
        if (confirm == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            confirm.writeToParcel(dest, flags)
        }
        // The count is written before the items so the reader knows how many post steps to read;
        // for example, two steps write 2 and then each step's type and URL.
        dest.writeInt(postSteps.size)
        postSteps.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PromoCodeEntryUiModel> {
        override fun createFromParcel(parcel: Parcel): PromoCodeEntryUiModel {
            val promoCode = parcel.readString()!!
            val confirm = if (parcel.readInt() == 0) null else ConfirmUiModel.CREATOR.createFromParcel(parcel)
            val postStepsCount = parcel.readInt()
            val postSteps = ArrayList<PostStepUiModel>(postStepsCount)
            for (i in 0 until postStepsCount) {
                postSteps.add(PostStepUiModel.CREATOR.createFromParcel(parcel))
            }
            return PromoCodeEntryUiModel(
                promoCode = promoCode,
                confirm = confirm,
                postSteps = postSteps
            )
        }

        override fun newArray(size: Int): Array<PromoCodeEntryUiModel?> = arrayOfNulls(size)
    }
}
