package com.zalririx.sdk.internal.services.customerCare

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.api.domains.user.Email
import com.zalririx.sdk.internal.services.SignedInSdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomerCareProviderTest : SignedInSdk() {

    @Test
    fun aGenericRequestIsSent() = runBlocking {
        val result = fixture.sdk.getCustomerCareProvider().send(
            CustomerCareRequest.Generic(Email("rider@example.com"), "Card charged twice", emptyMap(), "Billing"),
        )

        assertEquals(CustomerCareResult.Success, result)
    }

    @Test
    fun aRequestAboutAnUnknownJourneyComesBackAsTheServersError() = runBlocking {
        val result = fixture.sdk.getCustomerCareProvider().send(
            CustomerCareRequest.JourneyRelated(Email("rider@example.com"), "Wrong price", emptyMap(), "Price", "J-unknown"),
        )

        // Only the type of the result is asserted, not what the error carries.
        assertTrue(result is CustomerCareResult.ApiError)
    }
}
