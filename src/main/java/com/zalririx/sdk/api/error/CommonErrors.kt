/*
 * A sealed error type that extends every listed per-operation error interface, so any of its
 * implementations can be returned from all of those operations and matched once with `is
 * CommonErrors`.
 */
package com.zalririx.sdk.api.error

sealed interface CommonErrors
    : GetCommunityError,
    GetCommunitiesError,
    GetTariffError,
    GetTariffsError,
    GetJourneyV3ByIdError,
    GetJourneyV3sError,
    GetTransactionByIdError,
    GetTransactionsError,
    GetAllRegionsConfigsError,
    GetUserDetailsError,
    SetUserDetailsError,
    GetPassesError,
    CreatePassError,
    DeletePassError,
    SetOriginalCommunityError,
    CreatePaymentProfileError,
    GetPaymentProfileError,
    GetPaymentProfilesError,
    CreatePaymentMethodError,
    DeletePaymentMethodError,
    OrderPaymentMethodError,
    ActivePaymentProfileError,
    SetPrimaryPaymentMethodError
