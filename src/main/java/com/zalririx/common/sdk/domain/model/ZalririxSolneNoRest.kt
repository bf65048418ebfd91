package com.zalririx.common.sdk.domain.model

import Ng.c_2

import androidx.annotation.Keep

/**
 * clientId is paired with "apiClientId", while every other field keeps its own name.
 */
@Keep
data class ZalririxSolneNoRest(
    @c_2("id")
    val id: String,
    @c_2("appDomain")
    val appDomain: String,
    @c_2("apiClientId")
    val clientId: String,
    @c_2("startsAt")
    val startsAt: Long?,
    @c_2("endsAt")
    val endsAt: Long?,
    @c_2("informationUrl")
    val informationUrl: String?,
    @c_2("supportBackOffice")
    val supportBackOffice: SupportBackOfficeRest?,
) {
    /**
     * Every variant must carry a dispatchKey.
     */
    @Keep
    sealed interface SupportBackOfficeRest {
        val dispatchKey: String

        @Keep
        data class ZendeskSupportBackOfficeRest(
            @c_2("dispatchKey")
            override val dispatchKey: String,
        ) : SupportBackOfficeRest
    }
}
