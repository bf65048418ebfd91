package com.zalririx.sdk.internal.services.transit

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.services.SignedInSdk
import com.zalririx.sdk.internal.services.waitUntil
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransitDataProviderTest : SignedInSdk() {
    private val outcome = arrayOfNulls<Any>(1)

    @Test
    fun allCommunitiesOfTheBackendAreListed() {
        fixture.sdk.transitDataProvider().getAllCommunities(object : TransitDataProvider.GetCommunitiesDispatcher {
            override fun onResult(object_: List<Community>?) { outcome[0] = object_ }
            override fun onUnknownError(cause: Exception) { outcome[0] = cause }
            override fun onServerError() { outcome[0] = "server" }
            override fun onNetworkError(cause: IOException) { outcome[0] = cause }
            override fun onAuthError() { outcome[0] = "auth" }
            override fun onNotFound() { outcome[0] = "not found" }
        })
        waitUntil { outcome[0] != null }

        @Suppress("UNCHECKED_CAST")
        val communities = outcome[0] as? List<Community> ?: error("listing failed: ${outcome[0]}")
        assertEquals(setOf("CH-ZVV", "CH-BE", "DK-RK"), communities.map { it.id().value() }.toSet())
    }

    @Test
    fun anUnknownCommunityIsNotFound() {
        fixture.sdk.transitDataProvider().getCommunity(CommunityId.create("XX-NONE"), object : TransitDataProvider.GetCommunityDispatcher {
            override fun onResult(object_: Community?) { outcome[0] = object_ }
            override fun onUnknownError(cause: Exception) { outcome[0] = cause }
            override fun onServerError() { outcome[0] = "server" }
            override fun onNetworkError(cause: IOException) { outcome[0] = cause }
            override fun onAuthError() { outcome[0] = "auth" }
            override fun onNotFound() { outcome[0] = "not found" }
        })
        waitUntil { outcome[0] != null }

        assertEquals("not found", outcome[0])
    }
}
