/*
 * Models a promo code entry that Gson reads from JSON and that Android passes between components
 * as a Parcel. Each entry holds the code, an optional Confirm step and an optional array of
 * PostStep items. Each sealed subtype writes its own fields, and its CREATOR reads them back in
 * the same order. The outer entry writes the confirm and each step with writeParcelable, so
 * reading needs a class loader that can find the subtypes. Enum constants take their JSON strings
 * from SerializedName.
 */
package com.zalririx.common.sdk.domain.model.promotion

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.net.URL

@Keep
data class PromoCodeEntry(
    @SerializedName("promoCode")
    val promoCode: String,
    @SerializedName("confirm")
    val confirm: Confirm?,
    @SerializedName("postSteps")
    val postSteps: Array<PostStep>?,

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // postSteps is compared, hashed and printed by content rather than by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PromoCodeEntry
        if (promoCode != other.promoCode) return false
        if (confirm != other.confirm) return false
        // The null state must match on both sides, so two null arrays are equal, while a null and
        // a non-null array are not.
        if (postSteps != null) {
            if (other.postSteps == null) return false
            if (!postSteps.contentEquals(other.postSteps)) return false
        } else if (other.postSteps != null) return false
        return true
    }

    override fun hashCode(): Int {
        var result = promoCode.hashCode()
        result = 31 * result + (confirm?.hashCode() ?: 0)
        // With null confirm and null postSteps, both terms add 0, so the result is
        // promoCode.hashCode() times 961.
        result = 31 * result + (postSteps?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PromoCodeEntry(promoCode='$promoCode', confirm=$confirm, postSteps=${postSteps?.contentToString()})"
    }

    /**
     * The parcel layout is the string, then the confirm (which may be null), then a presence flag.
     * When the flag is 1, the count follows, then each step. createFromParcel must read in exactly
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promoCode)
        dest.writeParcelable(confirm, flags)
        // For two steps this writes 1, 2, step, step; a null array writes only 0.
        postSteps?.let { steps ->
            dest.writeInt(1)
            dest.writeInt(steps.size)
            steps.forEach { step ->
                dest.writeParcelable(step, flags)
            }
        } ?: dest.writeInt(0)
    }

    /**
     * Android finds the Parcelable creator through a static field named CREATOR, which this named
     * companion supplies.
     */
    companion object CREATOR : Parcelable.Creator<PromoCodeEntry> {
        override fun createFromParcel(parcel: Parcel): PromoCodeEntry {
            // The cast to String fails if the parcel holds a null string at this position.
            return PromoCodeEntry(
                parcel.readString() as String,
                parcel.readParcelable(PromoCodeEntry::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count read here sets the array size, and each slot reads one step; a
                    // null step makes the !! throw.
                    Array(parcel.readInt()) {
                        parcel.readParcelable(PromoCodeEntry::class.java.classLoader)!!
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PromoCodeEntry?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    sealed class Confirm(@SerializedName("type") val type: ConfirmType) : Parcelable {
        /**
         * Each subtype supplies its token, while the type is fixed by the subtype's constructor
         * call.
         */
        abstract val token: String

        @Keep
        class UnimplementedConfirm(@SerializedName("token") override val token: String) : Confirm(ConfirmType.UNKNOWN) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(token)
            }

            companion object CREATOR : Parcelable.Creator<UnimplementedConfirm> {
                override fun createFromParcel(parcel: Parcel): UnimplementedConfirm {
                    return UnimplementedConfirm(parcel.readString() as String)
                }

                override fun newArray(size: Int): Array<UnimplementedConfirm?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Keep
        class ConfirmHtml(
            @SerializedName("token")
            override val token: String,
            @SerializedName("url")
            val url: URL,
            @SerializedName("confirmButton")
            val confirmButton: ConfirmButtonType?,
            @SerializedName("requiresAcceptingConditions")
            val requiresAcceptingConditions: Boolean
        ) : Confirm(ConfirmType.CONFIRM_HTML) {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Order is token, URL as Serializable, a button flag followed by the enum name when
             * present, then the boolean as 1 or 0.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(token)
                dest.writeSerializable(url)
                confirmButton?.let { button ->
                    dest.writeInt(1)
                    dest.writeString(button.name)
                } ?: dest.writeInt(0)
                dest.writeInt(if(requiresAcceptingConditions) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<ConfirmHtml> {
                override fun createFromParcel(parcel: Parcel): ConfirmHtml {
                    return ConfirmHtml(
                        parcel.readString() as String,
                        parcel.readSerializable() as URL,
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // valueOf restores the constant from the name written by
                            // writeToParcel; a name not in the enum throws
                            // IllegalArgumentException.
                            ConfirmButtonType.valueOf(parcel.readString() as String)
                        },
                        (parcel.readInt() != 0)
                    )
                }

                override fun newArray(size: Int): Array<ConfirmHtml?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    enum class ConfirmType {
        /**
         * Gson maps the JSON string confirmHtml to this constant; UNKNOWN has no JSON name of its
         * own.
         */
        @SerializedName("confirmHtml")
        CONFIRM_HTML,
        UNKNOWN
    }

    @Keep
    enum class ConfirmButtonType {
        @SerializedName("ok")
        OK,

        @SerializedName("accept")
        ACCEPT,

        @SerializedName("confirm")
        CONFIRM,

        @SerializedName("install")
        INSTALL,

        @SerializedName("join")
        JOIN,

        @SerializedName("continue")
        CONTINUE,

        @SerializedName("participate")
        PARTICIPATE,

        @SerializedName("activate")
        ACTIVATE,

        UNKNOWN
    }

    @Keep
    sealed class PostStep(@SerializedName("type") val type: PostStepType) : Parcelable {
        @Keep
        data class PostStepBrowser(@SerializedName("url") val url: URL) : PostStep(type = PostStepType.OPEN_BROWSER) {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(url)
            }

            companion object CREATOR : Parcelable.Creator<PostStepBrowser> {
                override fun createFromParcel(parcel: Parcel): PostStepBrowser {
                    return PostStepBrowser(parcel.readSerializable() as URL)
                }

                override fun newArray(size: Int): Array<PostStepBrowser?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @Keep
        class UnimplementedPostStep : PostStep(PostStepType.UNKNOWN) {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Writes one int, which createFromParcel reads and discards, keeping the writer
                // and reader at the same position.
                dest.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<UnimplementedPostStep> {
                override fun createFromParcel(parcel: Parcel): UnimplementedPostStep {
                    // Consumes the int written by writeToParcel so that the next read starts at
                    // the right offset.
                    parcel.readInt()
                    return UnimplementedPostStep()
                }

                override fun newArray(size: Int): Array<UnimplementedPostStep?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    enum class PostStepType {
        @SerializedName("openBrowser")
        OPEN_BROWSER,
        UNKNOWN
    }
}
