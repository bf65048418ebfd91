/*
 * Runs the public ZalririxSdk surface end to end: SdkOnBackend starts a backend and builds the SDK
 * before each test and stops it after, and most tests sign in through the fixture before calling a
 * provider. Callback-style providers report through a dispatcher whose methods the test forwards
 * into an Outcome, and waitUntil polls Outcome.done until one of them has fired. Results are then
 * checked against what the backend holds, such as its seeded communities, or against the request
 * the SDK builds.
 */
package com.zalririx.sdk.api

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.internal.services.SdkOnBackend
import com.zalririx.sdk.internal.services.waitUntil
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The jobs of the public surface, on the SDK built as the app builds it (zalririxSdkBuilder with
 * domain, name and base URL) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZalririxSdkTest {
    /**
     * The fixture owns both the backend and the SDK; start() has to run before sdk is used, and
     * stop() runs after each test.
     */
    private val fixture = SdkOnBackend()
    private lateinit var sdk: ZalririxSdk

    @Before
    fun setUp() {
        sdk = fixture.start()
    }

    @After
    fun tearDown() = fixture.stop()

    /** Collects the one outcome of a dispatcher-based call. */
    private open class Outcome<T> {
        // result and error start as null and done turns true once either is set, so a dispatcher
        // that delivers a null result leaves done false and waitUntil keeps waiting.
        var result: T? = null
        var error: String? = null
        val done get() = result != null || error != null

        fun onResult(value: T?) { result = value }
        // Each error path stores a short label, plus the cause where one is given, so a failing
        // assertNull(outcome.error) prints which path was taken.
        fun onUnknownError(cause: Exception) { error = "unknown: $cause" }
        fun onServerError() { error = "server" }
        fun onNetworkError(cause: IOException) { error = "network: $cause" }
        fun onAuthError() { error = "auth" }
        fun onNotFound() { error = "not found" }
    }

    @Test
    fun infoProviderReadsTheServersLinks() {
        fixture.signIn()
        val outcome = Outcome<com.zalririx.sdk.api.domains.Info>()
        // getInfo returns before the dispatcher fires; the anonymous object only forwards each
        // callback into outcome.
        sdk.infoProvider().getInfo(object : Info.GetInfoDispatcher {
            override fun onResult(object_: com.zalririx.sdk.api.domains.Info?) = outcome.onResult(object_)
            override fun onUnknownError(cause: Exception) = outcome.onUnknownError(cause)
            override fun onServerError() = outcome.onServerError()
            override fun onNetworkError(cause: IOException) = outcome.onNetworkError(cause)
        })
        // Polls until either a result or an error has been stored.
        waitUntil { outcome.done }

        assertNull(outcome.error)
        // Only the prefix is checked, so both http and https download links from the server pass.
        assertTrue(outcome.result!!.downloadPageUrl!!.startsWith("http"))
    }

    @Test
    fun transitDataProviderGathersEveryPageOfCommunities() {
        fixture.signIn()
        val outcome = Outcome<List<Community>>()
        sdk.transitDataProvider().getAllCommunities(object : TransitDataProvider.GetCommunitiesDispatcher {
            override fun onResult(object_: List<Community>?) = outcome.onResult(object_)
            override fun onUnknownError(cause: Exception) = outcome.onUnknownError(cause)
            override fun onServerError() = outcome.onServerError()
            override fun onNetworkError(cause: IOException) = outcome.onNetworkError(cause)
            override fun onAuthError() = outcome.onAuthError()
            override fun onNotFound() = outcome.onNotFound()
        })
        waitUntil { outcome.done }

        assertNull(outcome.error)
        // For every page to have been gathered, the ids must equal the seeded community keys as a
        // set; the size check then rules out any community coming back twice across pages.
        val ids = outcome.result!!.map { it.id().value() }
        assertEquals(fixture.backend.store.seed.communities.keys, ids.toSet())
        assertEquals(ids.size, ids.toSet().size)
    }

    @Test
    fun historyProviderListsNoJourneysOfANewUser() {
        fixture.signIn()
        val outcome = Outcome<PagedContainer<JourneyV3>>()
        // A new user has no journeys, so the first page of size 10 arrives as a success with an
        // empty item list rather than as an error.
        sdk.historyProvider().getJourneyV3s(Page.first(10), object : HistoricalDataProvider.GetJourneyV3sDispatcher {
            override fun onResult(object_: PagedContainer<JourneyV3>?) = outcome.onResult(object_)
            override fun onUnknownError(cause: Exception) = outcome.onUnknownError(cause)
            override fun onServerError() = outcome.onServerError()
            override fun onNetworkError(cause: IOException) = outcome.onNetworkError(cause)
            override fun onAuthError() = outcome.onAuthError()
        })
        waitUntil { outcome.done }

        assertNull(outcome.error)
        assertTrue(outcome.result!!.items.isEmpty())
    }

    @Test
    fun requestBuilderSignsARequestToTheConfiguredServer() = runBlocking {
        fixture.signIn()
        // buildWithValidCredentials suspends, hence runBlocking; the test only inspects the
        // template it returns and sends nothing.
        val template = sdk.getRequestBuilder().buildWithValidCredentials(ResourcePath("v1/info"))

        // The resource path is joined straight onto the backend's base URL, e.g. base URL +
        // "v1/info".
        assertEquals(fixture.backend.baseUrl + "v1/info", template.url)
        // The header name is matched ignoring case, as HTTP header names are case-insensitive.
        assertTrue(template.headers.keys.any { it.equals("Authorization", ignoreCase = true) })
    }

    @Test
    fun handleRemoteNotificationTakesBeOutPushesOnly() {
        // A map without the be-out fields is not taken, so false; the second map holds the same
        // five fields as the complete push in BeOutNotificationPayloadTest, so true.
        assertFalse(sdk.handleRemoteNotification(mapOf("title" to "hello")))
        assertTrue(
            sdk.handleRemoteNotification(
                mapOf(
                    "status" to "out",
                    "updatedAt" to "1700000000000",
                    "countdownDuration" to "90000",
                    "trackerId" to "tracker-1",
                    "userId" to "user-1",
                ),
            ),
        )
    }

    @Test
    fun tearDownReleasesTheInstanceAndNoTrackerIsActive() = runBlocking {
        // runBlocking lets the test call the suspending SDK members directly on the test thread.
        assertFalse(sdk.journeyTracking().hasActiveTracker())
        sdk.tearDown()

        // After tearDown the process-wide instance is gone, so getInstance() gives null until an
        // SDK is built again.
        assertNull(ZalririxSdk.getInstance())
    }
}
