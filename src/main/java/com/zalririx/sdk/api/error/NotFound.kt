/*
 * A stateless singleton error shared by many operations. It is not a CommonErrors, so it fits only
 * the interfaces listed here; GetTariffsError, for example, cannot hold it.
 */
package com.zalririx.sdk.api.error

data object NotFound :
    GetCommunityError,
    GetTariffError,
    GetCommunitiesError,
    GetJourneyV3ByIdError,
    GetTransactionByIdError,
    GetUserDetailsError,
    SetUserDetailsError,
    GetPassesError,
    CreatePassError,
    DeletePassError,
    SetOriginalCommunityError,
    GetPaymentProfileError,
    GetPaymentProfilesError,
    CreatePaymentMethodError,
    DeletePaymentMethodError,
    OrderPaymentMethodError,
    ActivePaymentProfileError,
    SetPrimaryPaymentMethodError
