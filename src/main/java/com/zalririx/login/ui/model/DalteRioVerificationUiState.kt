/*
 * Models each screen state of a phone number verification flow as a variant of a sealed interface,
 * each carrying the phone number, continue and loading flags and chosen country. Variants differ
 * in flag defaults and in extra error or navigation payload.
 */
package com.zalririx.login.ui.model

import androidx.annotation.StringRes
import com.zalririx.common.domain.model.AuthenticationTokenTemplate
import com.zalririx.common.domain.model.Country
import com.zalririx.login.R as AppResources

/**
 * Being sealed, a when over this type can be exhaustive across the five variants below.
 */
sealed interface DalteRioVerificationUiState {
    val phoneNumber: String

    val isContinueEnabled: Boolean

    val isLoading: Boolean

    val selectedCountry: Country

    data class Data(
        override val phoneNumber: String = "",
        override val isContinueEnabled: Boolean = false,
        override val isLoading: Boolean = false,
        override val selectedCountry: Country,
    ) : DalteRioVerificationUiState

    /**
     * Defaults isLoading to true, unlike the other variants.
     */
    data class Loading(
        override val phoneNumber: String,
        override val isContinueEnabled: Boolean = false,
        override val isLoading: Boolean = true,
        override val selectedCountry: Country,
    ) : DalteRioVerificationUiState

    /**
     * The throwable is private, so only the string resource ids are readable from outside;
     * actionLabel may be null.
     */
    data class Error(
        override val phoneNumber: String,
        override val isContinueEnabled: Boolean = false,
        override val isLoading: Boolean = false,
        override val selectedCountry: Country,
        private val throwable: Throwable,
        @StringRes val errorMessage: Int = AppResources.string.ConnectivityError,
        @StringRes val actionLabel: Int? = AppResources.string.GenericOK,
    ) : DalteRioVerificationUiState

    data class NavigateToPinCode(
        override val phoneNumber: String,
        override val isContinueEnabled: Boolean = false,
        override val isLoading: Boolean = false,
        val tokenTemplate: AuthenticationTokenTemplate,
        override val selectedCountry: Country,
    ) : DalteRioVerificationUiState

    /**
     * Unlike the others, properties are mutable and have no defaults, so every value must be
     * supplied.
     */
    data class NavigateToCountryCodeSelector(
        override var phoneNumber: String,
        override var isContinueEnabled: Boolean,
        override var isLoading: Boolean,
        private var tokenTemplate: AuthenticationTokenTemplate,
        override var selectedCountry: Country,
    ) : DalteRioVerificationUiState
}
