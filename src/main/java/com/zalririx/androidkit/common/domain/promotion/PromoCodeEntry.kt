/*
 * Models a promo code entry that Gson fills from JSON and that can be written to and read from an
 * Android Parcel. An entry holds the code, an optional confirmation step and an optional array of
 * post steps. Both confirmation and post steps are sealed hierarchies, and each subclass writes
 * and reads only its own fields, in a fixed order. The outer writeToParcel passes the nested
 * objects to writeParcelable, so createFromParcel must read them back in the same order with this
 * class's class loader. equals and hashCode are overridden so that the array is compared by
 * content.
 */
package com.zalririx.androidkit.common.domain.promotion

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.net.URL

@Keep
data class PromoCodeEntry(
    @SerializedName("promoCode")
    val promoCode: String,

    @SerializedName("confirm")
    val confirm: Confirm?,

    @SerializedName("postSteps")
    val postSteps: Array<PostStep?>?
) : Parcelable {

    @Keep
    enum class ConfirmType {
        @SerializedName("confirmHtml")
        CONFIRM_HTML,

        /**
         * UNKNOWN has no serialized name, so it never matches a JSON value by name;
         * UnimplementedConfirm sets it as its type.
         */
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

        /**
         * UNKNOWN has no serialized name, and nothing in this file assigns it.
         */
        UNKNOWN
    }

    /**
     * Each subclass passes a fixed type here and does not parcel it; writeParcelable records the
     * concrete class, so the type comes back through the constructor.
     */
    @Keep
    sealed class Confirm(
        @SerializedName("type")
        val type: ConfirmType
    ) : Parcelable {

        abstract val token: String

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
            override fun describeContents(): Int = 0

            /**
             * The order must match createFromParcel: token, then URL as Serializable, then a
             * presence flag with the enum name, then the boolean as an int.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(token)
                    writeSerializable(url)
                    // A 1 flag means a name string follows, and a lone 0 means null. Without the
                    // flag the reader could not tell whether to consume a string.
                    confirmButton?.let {
                        writeInt(1)
                        // The enum is stored by its name and rebuilt with valueOf, so a name that
                        // matches no constant throws on read.
                        writeString(confirmButton.name)
                    } ?: writeInt(0)
                    writeInt(if(requiresAcceptingConditions) 1 else 0)
                }
            }

            companion object CREATOR : Parcelable.Creator<ConfirmHtml> {
                override fun createFromParcel(parcel: Parcel): ConfirmHtml =
                    with(parcel) {
                        ConfirmHtml(
                            readString()!!,
                            readSerializable() as URL,
                            if (readInt() != 0) ConfirmButtonType.valueOf(readString()!!) else null,
                            readInt() != 0
                        )
                    }

                override fun newArray(size: Int): Array<ConfirmHtml?> = arrayOfNulls(size)
            }
        }

        @Keep
        class UnimplementedConfirm(
            @SerializedName("token")
            override val token: String
        ) : Confirm(ConfirmType.UNKNOWN) {
            override fun describeContents(): Int = 0

            /**
             * Only the token is stored, because the type is fixed by the class.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(token)
            }

            companion object CREATOR : Parcelable.Creator<UnimplementedConfirm> {
                override fun createFromParcel(parcel: Parcel): UnimplementedConfirm =
                    UnimplementedConfirm(
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<UnimplementedConfirm?> = arrayOfNulls(size)
            }
        }
    }

    @Keep
    enum class PostStepType {
        @SerializedName("openBrowser")
        OPEN_BROWSER,

        UNKNOWN
    }

    @Keep
    sealed class PostStep(
        @SerializedName("type")
        val type: PostStepType
    ) : Parcelable {

        @Keep
        data class PostStepBrowser(
            @SerializedName("url")
            val url: URL
        ) : PostStep(PostStepType.OPEN_BROWSER) {
            override fun describeContents(): Int = 0

            /**
             * URL is java.io.Serializable, so it is written as a serialized object and cast back
             * to URL on read.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(url)
            }

            companion object CREATOR : Parcelable.Creator<PostStepBrowser> {
                override fun createFromParcel(parcel: Parcel): PostStepBrowser =
                    PostStepBrowser(parcel.readSerializable() as URL)

                override fun newArray(size: Int): Array<PostStepBrowser?> = arrayOfNulls(size)
            }
        }

        @Keep
        class UnimplementedPostStep : PostStep(PostStepType.UNKNOWN) {

            override fun describeContents(): Int = 0

            /**
             * Writes a 1 marker for createFromParcel's readInt; a 0 would make the creator return
             * null.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            companion object CREATOR : Parcelable.Creator<UnimplementedPostStep> {
                override fun createFromParcel(parcel: Parcel): UnimplementedPostStep? =
                    if (parcel.readInt() != 0)
                        UnimplementedPostStep()
                    else
                        null

                override fun newArray(size: Int): Array<UnimplementedPostStep?> = arrayOfNulls(size)
            }
        }
    }

    // Arrays are compared and hashed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PromoCodeEntry

        if (promoCode != other.promoCode) return false
        if (confirm != other.confirm) return false
        // A null array and an empty array are not equal, and two arrays with the same elements in
        // order are equal.
        if (postSteps != null) {
            if (other.postSteps == null) return false
            if (!postSteps.contentEquals(other.postSteps)) return false
        } else if (other.postSteps != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = promoCode.hashCode()
        // A null confirm or null postSteps contributes 0. With both null, the result is 961 times
        // promoCode.hashCode().
        result = 31 * result + (confirm?.hashCode() ?: 0)
        result = 31 * result + (postSteps?.contentHashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(promoCode)
            // writeParcelable writes the class name before the fields, or a null marker, so
            // readParcelable can rebuild the right subclass.
            writeParcelable(confirm, flags)
            // A 1 flag and a count come before the elements, and a lone 0 means null. An empty
            // array writes 1 then 0, so it is rebuilt as empty, not null.
            postSteps?.let {
                writeInt(1)
                writeInt(postSteps.size)
                postSteps.forEach {
                    // Null elements are allowed and go through writeParcelable's null marker.
                    writeParcelable(it, flags)
                }
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PromoCodeEntry> {
        override fun createFromParcel(parcel: Parcel): PromoCodeEntry =
            with(parcel) {
                val promoCode = readString()!!
                // This class's loader is used so readParcelable can resolve the nested Confirm and
                // PostStep subclasses.
                val confirm: Confirm? = readParcelable(PromoCodeEntry::class.java.classLoader)
                val postSteps: Array<PostStep?>? =
                    if (readInt() != 0) {
                        val postStepCount = readInt()
                        // The initializer runs in index order, so elements come back in the order
                        // they were written.
                        Array<PostStep?>(postStepCount) {
                            readParcelable(PromoCodeEntry::class.java.classLoader)
                        }
                    } else
                        null
                PromoCodeEntry(
                    promoCode,
                    confirm,
                    postSteps
                )
            }

        override fun newArray(size: Int): Array<PromoCodeEntry?> = arrayOfNulls(size)
    }
}
