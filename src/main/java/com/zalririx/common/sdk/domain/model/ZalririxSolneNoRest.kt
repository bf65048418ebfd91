/*
 * Gson-mapped network form of ZalririxSolneNo, read by ZalririxSolneNo.fromRest; SerializedName
 * fixes each JSON key, so renaming a property leaves the wire format unchanged.
 */
package com.zalririx.common.sdk.domain.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ZalririxSolneNoRest(
    @SerializedName("id")
    val id: String,
    @SerializedName("appDomain")
    val appDomain: String,
    @SerializedName("apiClientId")
    val clientId: String,
    @SerializedName("startsAt")
    val startsAt: Long?,
    @SerializedName("endsAt")
    val endsAt: Long?,
    @SerializedName("informationUrl")
    val informationUrl: String?,
    @SerializedName("supportBackOffice")
    val supportBackOffice: SupportBackOfficeRest?,
) {
    /**
     * Gson cannot instantiate an interface by itself, so decoding this field depends on a
     * registered type adapter.
     */
    @Keep
    sealed interface SupportBackOfficeRest {
        val dispatchKey: String

        @Keep
        data class ZendeskSupportBackOfficeRest(
            @SerializedName("dispatchKey")
            override val dispatchKey: String,
        ) : SupportBackOfficeRest
    }
}
