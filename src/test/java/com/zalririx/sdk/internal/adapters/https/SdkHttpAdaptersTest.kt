/*
 * Exercises the SDK's HTTP adapters over real HTTP against a backend started on a local port
 * before each test and stopped after it. setUp wires the clients by hand through SdkModule's
 * factory methods in dependency order: request configuration and header interceptors, token
 * storage, the auth interceptor, the info fetcher the server clock needs, then the anonymous
 * adapter and the authorized Retrofit client. signIn creates a user, exchanges an SMS code for a
 * token and saves it, and the authorized client then sends it. Callback adapters run through call
 * and page, suspending ones through suspending, each waiting while it runs the main looper.
 */
package com.zalririx.sdk.internal.adapters.https

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import arrow.core.Either
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.Email
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.FareType
import com.zalririx.sdk.api.services.tracking.domain.Traveler
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.services.user.PassMapper
import com.zalririx.sdk.internal.adapters.https.adapters.AnonymousHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TokenService
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.oidc.Audience
import java.net.URL
import com.zalririx.sdk.internal.adapters.https.adapters.AdditionalCommunityFlag
import com.zalririx.sdk.internal.adapters.https.adapters.EventsHttpAdapter2
import com.zalririx.sdk.internal.adapters.https.adapters.StationLookupHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TrackerRestAdapter
import com.zalririx.sdk.internal.adapters.https.model.TrackerCreationDataRest
import com.zalririx.sdk.internal.adapters.https.model.TravelOptions
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.SdkOnBackend
import com.zalririx.sdk.internal.services.clock.ClockSource2
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import okhttp3.ResponseBody
import com.zalririx.sdk.internal.adapters.https.adapters.InfoFetcher
import com.zalririx.sdk.internal.adapters.https.adapters.TrackingParametersAdapter2
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.adapters.json.InfoRest
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.interceptors.TokenAuthInterceptor
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.dagger.SdkModule
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import com.zalririx.sdk.internal.domains.user.CalsaRaUserCreationDetails
import com.zalririx.sdk.internal.services.companion.data.CompanionMapper
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import com.zalririx.sdk.internal.utils.TokenNotifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.util.concurrent.CountDownLatch

/**
 * The SDK's HTTP adapters, built with SdkModule's own clients, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkHttpAdaptersTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val phone = "+41791234567"
    private val deviceId = "device-1"
    private lateinit var backend: BackendStandIn
    private lateinit var module: SdkModule
    /**
     * Shared by the auth interceptor and signIn: saving a token here is what makes the authorized
     * client's requests carry it.
     */
    private lateinit var tokenStorage: TokenNotifier
    /**
     * Used for the calls that need no token: creating a user, sending the SMS code and exchanging
     * it for an access token.
     */
    private lateinit var anonymous: AnonymousHttpAdapter
    /**
     * Carries the auth and server clock interceptors; the adapters under test are created on it.
     */
    private lateinit var authorized: Retrofit
    private lateinit var info: InfoFetcher

    @Before
    fun setUp() {
        // Each test starts from a new backend, so users and tokens of one test are not seen by the
        // next.
        backend = BackendStandIn()
        // start() returns the URL the backend listens on, which becomes the SDK's server URL.
        val params = ZalririxSdkParameters(
            appDomain = AppDomain.of("zalririx"),
            appName = AppName.of("SdkTest"),
            zalririxServerUrl = backend.start(),
            authorizationStyle = PlainAuthorizationStyle(),
        )
        // Preferences under a fixed file name, the same for every test in this class.
        val prefs = object : SharedPreferencesProvider {
            override val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("sdk-adapters-test", Context.MODE_PRIVATE)
        }
        module = SdkModule(context, params, prefs)
        // Each factory call below takes what the earlier ones returned, so their order cannot
        // change.
        val requestConfig = module.createHttpRequestConfiguration(params)
        val headers = module.createCustomHeadersInterceptor(requestConfig)
        val sdkHeaders = module.createFtqHeadersInterceptor(params)
        // The storage starts empty, so requests through the authorized client have no token until
        // signIn saves one.
        tokenStorage = module.createUatTokenStorage()
        // What createAuthenticationInterceptor gives for a plain authorization style.
        val auth = TokenAuthInterceptor(tokenStorage, requestConfig)
        // InfoFetcher gets the v1 client without the clock interceptor, since the server clock is
        // built from InfoFetcher on the next line.
        info = InfoFetcher(context, module.createV1HttpClient(params, auth, headers, sdkHeaders), params)
        // The clock interceptor built here goes into both the anonymous and the authorized client.
        val clock = module.createServerClockInterceptor(module.createServerClock(info))
        anonymous = module.createAnonymousHttpAdapter(module.createServerClockHttpClient(params, clock, headers, sdkHeaders))
        authorized = module.createAuthorizedHttpClient(params, auth, clock, headers, sdkHeaders)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun signedUpUserSignsInWithTheSmsCodeAndReadsItsDetails() {
        signIn()
        // call returns (result, error); a successful call leaves error null.
        val (details, error) = call<UserDetailsImpl> { module.createUserHttpAdapter(authorized).getUserDetails(it) }
        assertNull(error)
        assertEquals(phone, details!!.phone())
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        assertNull(call<UserDetailsImpl> { anonymous.createUser(UserDetailsImpl.Draft(phone, "en"), it) }.second)
        // The OTP response carries a token template in which "_" marks where the SMS code goes.
        val otp = call<OTPResponse> { anonymous.sendOtp(phone, deviceId, it) }.first!!
        val (_, error) = call<AuthResponse> {
            // Filling the template with something other than the code the backend sent makes the
            // exchange fail as AUTH_ERROR rather than any other kind.
            anonymous.getAccessToken(otp.tokenTemplate.replace("_", "000000x"), phone, deviceId, it)
        }
        assertEquals(ErrorResponseInternal.Kind.AUTH_ERROR, error!!.kind)
    }

    @Test
    fun aSwissPassHolderSignsInWithItsTokenAsTheUserItsFirstLoginMade() {
        // The external-token draft creates the user, and sending the same draft again returns the
        // same userId instead of a second user.
        val draft = CalsaRaUserCreationDetails.Draft("swisspass-token-1", "de")
        val made = call<CalsaRaUserCreationDetails> { anonymous.createUser(draft, it) }.first!!
        assertEquals(made.userId, call<CalsaRaUserCreationDetails> { anonymous.createUser(draft, it) }.first!!.userId)
        // The "EXT:"-prefixed token takes the place of the SMS code and the userId the place of
        // the phone number in the token request.
        val (auth, error) = call<AuthResponse> { anonymous.getAccessToken("EXT:calsaRa-swisspass-token-1", made.userId, deviceId, it) }
        assertNull(error)
        // Saving the token is what makes the next authorized call act as this user.
        tokenStorage.saveToken(auth!!.token, auth.expiresAt)
        assertEquals(made.userId, call<UserDetailsImpl> { module.createUserHttpAdapter(authorized).getUserDetails(it) }.first!!.id())
    }

    @Test
    fun requestWithoutATokenFailsBeforeTheServer() {
        // No signIn here, so tokenStorage is empty; the error is NETWORK_ERROR, not AUTH_ERROR, as
        // the request never gets a server answer.
        val (_, error) = call<UserDetailsImpl> { module.createUserHttpAdapter(authorized).getUserDetails(it) }
        assertEquals(ErrorResponseInternal.Kind.NETWORK_ERROR, error!!.kind)
    }

    @Test
    fun communitiesComePageByPageAlongTheLinkHeader() {
        signIn()
        val communities = module.createCommunityHttpAdapter(authorized)
        // With a page size of 2 the backend's communities come as 2 and then 1, so there are three
        // in all.
        val first = page<Community> { communities.getCommunities(Page.first(2), it) }
        assertEquals(2, first.items.size)
        // nextPage is built from the Link header of the response and keeps the page size, hence
        // items() is 2.
        val next = first.nextPage!!
        assertEquals(2, next.items())
        val second = page<Community> { communities.getCommunities(next, it) }
        assertEquals(1, second.items.size)
        // The last page has no next link, so nextPage is null.
        assertNull(second.nextPage)
    }

    @Test
    fun unknownCommunityIsNotFound() {
        signIn()
        val (community, error) = call<Community> {
            module.createCommunityHttpAdapter(authorized).getCommunity(CommunityId.create("XX-NONE"), it)
        }
        // An unknown id is a failure with no result, not an empty success.
        assertNull(community)
        assertEquals(ErrorResponseInternal.Kind.NOT_FOUND_ERROR, error!!.kind)
    }

    @Test
    fun infoGivesTheServerTimeAndTheClientsCompatibility() {
        signIn()
        val (answer, error) = call<InfoRest> { info.getInfo(it) }
        assertNull(error)
        assertEquals(CompatibilityRest.LATEST, answer!!.clientCompatibility)
        // The server's time may differ from the test's clock by under a minute either way, e.g. a
        // 59-second skew still passes.
        assertTrue(Math.abs(answer.time.toEpochMilli() - Instant.now().toEpochMilli()) < 60_000)
    }

    @Test
    fun companionsAreMadeAndListedUpToTheCommunityLimit() {
        signIn()
        val companions = module.createCompanionRemoteDataSource(authorized, CompanionMapper())
        // suspending gives the adapter's Either: Right on success, Left carrying an
        // ErrorResponseInternal.
        assertTrue(suspending { companions.createCompanion(CompanionDraft.Dog("Rex")) }.isRight())
        val second = suspending { companions.createCompanion(CompanionDraft.Dog("Max")) }
        // The second companion is past the community's limit, so it fails as WORKFLOW_ERROR and
        // the listing below holds only Rex.
        assertEquals(ErrorResponseInternal.Kind.WORKFLOW_ERROR, (second as Either.Left).value.kind)
        assertEquals(listOf("Rex"), (suspending { companions.getCompanions() } as Either.Right).value.map { it.displayName })
    }

    @Test
    fun customerCareTakesARequestAndRefusesOneAboutAnUnknownJourney() {
        signIn()
        val customerCare = module.createCustomerCareHttpAdapter(authorized)
        val email = Email("rider@example.com")
        // A generic request succeeds; a journey-related one naming a journey the user does not
        // have, J-NONE, gets NOT_FOUND_ERROR.
        assertEquals(Either.Right(CustomerCareResult.Success),
            suspending { customerCare.sendRequest(CustomerCareRequest.Generic(email, "lost my card", emptyMap(), "card")) })
        val unknown = suspending {
            customerCare.sendRequest(CustomerCareRequest.JourneyRelated(email, "wrong price", emptyMap(), "price", "J-NONE"))
        }
        assertEquals(ErrorResponseInternal.Kind.NOT_FOUND_ERROR, (unknown as Either.Left).value.kind)
    }

    @Test
    fun communityTrackingParametersAndAreaAreFetched() {
        signIn()
        // Created directly on the authorized client rather than through SdkModule.
        val parameters = TrackingParametersAdapter2(authorized)
        val zurich = CommunityId.create("CH-ZVV")
        // hasExtent true shows the parameters of this community carry an extent.
        assertTrue((suspending { parameters.fetchParameters(zurich) } as Either.Right).value.hasExtent)
        assertTrue(suspending { parameters.fetchLastUpdated(zurich) }.isRight())
        assertTrue(suspending { parameters.fetchArea(zurich) }.isRight())
    }

    @Test
    fun companionPassIsAddedOnceListedAndRemoved() {
        signIn()
        val companions = module.createCompanionRemoteDataSource(authorized, CompanionMapper())
        // The backend gives the new companion an id, and every pass call below is scoped to it.
        val anna = (suspending { companions.createCompanion(CompanionDraft.Human("Anna", "Muster", "2010-05-01")) } as Either.Right).value
        val passes = module.createCompanionHttpAdapter(authorized)
        val halfFare = HalfFarePass.create(TariffId.create("T-CH-halffare"), Instant.ofEpochMilli(1_000), null)
        val added = (suspending { passes.createPass(anna.id, halfFare) } as Either.Right).value
        assertEquals(listOf(added.id()), (suspending { passes.getPasses(anna.id) } as Either.Right).value.map { it.id() })
        // The same pass is added a second time, so the backend refuses the duplicate with
        // CONFLICT_ERROR.
        val again = suspending { passes.createPass(anna.id, halfFare) }
        assertEquals(ErrorResponseInternal.Kind.CONFLICT_ERROR, (again as Either.Left).value.kind)
        assertTrue(suspending { passes.deletePass(anna.id, added.id()!!) }.isRight())
        val gone = suspending { passes.getPass(anna.id, added.id()!!) }
        // After deletion a read of the same pass id is NOT_FOUND_ERROR, so the delete reached the
        // backend.
        assertEquals(ErrorResponseInternal.Kind.NOT_FOUND_ERROR, (gone as Either.Left).value.kind)
    }

    @Test
    fun telemetryEventsReachTheBackendWithTheirSerialType() {
        signIn()
        val telemetry = module.createTelemetryHttpAdapter(authorized)
        val sent = suspending {
            telemetry.sendEvents(listOf(TelemetryEvent(TelemetryEvent.Type.CheckInBegin, Instant.now(), mapOf("attempt" to "1"))))
        }
        assertTrue(sent.isRight())
        // The backend keeps each event's JSON; the type CheckInBegin arrives as "checkInBegin",
        // and single() also proves exactly one event was received.
        assertEquals("checkInBegin", backend.store.telemetry.single().asJsonObject.get("type").asString)
    }

    @Test
    fun beforeAnyCheckInThereAreNoJourneys() {
        signIn()
        val journeys = module.createJourneyHttpAdapter(authorized)
        val first = page<JourneyV3> { journeys.getJourneys(Page.first(10), it) }
        assertEquals(0, first.items.size)
        assertNull(first.nextPage)
        // Looking up a tracker that was never created is NOT_FOUND_ERROR.
        val byTracker = suspending { journeys.getJourneyByTrackerId(TrackerId.create("TR-NONE")) }
        assertEquals(ErrorResponseInternal.Kind.NOT_FOUND_ERROR, (byTracker as Either.Left).value.kind)
    }

    @Test
    fun aBeaconOfTheLookupConfigurationNamesItsStation() {
        signIn()
        val stations = StationLookupHttpAdapter(authorized)
        // single() requires the lookup configuration to list exactly one beacon UUID.
        val uuid = (suspending { stations.fetchStationLookupConfiguration() } as Either.Right).value.beaconUuids!!.single()
        val found = suspending { stations.fetchStationsByBeacon(uuid.toString(), 100, 2, AdditionalCommunityFlag()) }
        // The beacon from the configuration resolves to exactly one station, which the name
        // comparison checks.
        assertEquals(listOf("Zürich Stadelhofen"), (found as Either.Right).value.map { it.name() })
    }

    @Test
    fun thePushTokenReachesTheUsersAccount() {
        signIn()
        val (_, error) = call<ResponseBody> {
            module.createUserHttpAdapter(authorized).updatePushNotificationToken(PushToken("fcm-token-1"), it)
        }
        assertNull(error)
        // The backend's store is read under its own lock, as every other store access in these
        // tests is.
        val kept = synchronized(backend.store) { backend.store.users[backend.userIdFor(phone)]!!.pushToken }
        // The push token is kept as a JSON object with a token field.
        assertEquals("fcm-token-1", kept!!.get("token").asString)
    }

    @Test
    fun aBilledJourneyStaysAnOpenTransactionUntilTheProviderSettlesIt() {
        signIn()
        // Gives this phone's user a payment method on the same backend before the check-in.
        SdkOnBackend(backend).withPaymentMethod(phone)
        val token = "tracking-token-1"
        // Check-in in community CH-BE, second class, with the user as the only traveller; the same
        // tracking token goes with the event batch below.
        val checkIn = TrackerCreationDataRest(
            "8507000", "Bern", null, CommunityId.create("CH-BE"), TravelOptions(ClassLevel.SECOND),
            null, false, null, listOf(TravellerDraft.User), token,
        )
        val tracker = suspending {
            // execute() runs the request synchronously, which is why it sits inside suspending,
            // off the main thread.
            authorized.create(TrackerRestAdapter.TrackerRestApi::class.java).createTracker(checkIn).execute().body()!!
        }
        // Both events carry the device's current time as their timestamp.
        val now = ServerClockTime(ClockSource2.DEVICE_TIME, Instant.now())
        // A position followed by a checkout by the user ends the journey, which the backend then
        // bills.
        val atThun = PositionEvent(GeoJsonPoint.create(7.629783, 46.754848), null, 5f, null, null, now)
        val sent = suspending {
            authorized.create(EventsHttpAdapter2.EventsApi::class.java).postEventBatch(
                tracker.id.value(), token, listOf(atThun, CheckoutEvent(false, CheckoutReason.USER_ACTION, TrackingEventSource.APP, now)),
            )
        }
        assertTrue(sent.isSuccessful)
        val transactions = module.createTransactionHttpAdapter(authorized)
        // single() proves the one journey produced exactly one transaction.
        val open = page<Transaction> { transactions.getTransactions(Page.first(10), it) }.items.single()
        assertEquals(Transaction.Status.OPEN, open.status())
        // Settling is done on the backend directly, not through the SDK; a fresh read then shows
        // SETTLED.
        backend.settleTransaction(open.id())
        assertEquals(Transaction.Status.SETTLED, call<Transaction> { transactions.getTransactionById(open.id(), it) }.first!!.status())
    }

    @Test
    fun aHalfFareCardTheUserAddsMakesTheTicketHalfFare() {
        signIn()
        SdkOnBackend(backend).withPaymentMethod(phone)
        // The single stored user gets a date of birth before the pass is added.
        synchronized(backend.store) { backend.store.users.values.single().dateOfBirth = "1990-05-01" }
        val halfFare = HalfFarePass.create(TariffId.create("T-CH-halffare"), Instant.ofEpochMilli(1_000), null)
        // The half-fare pass is turned by PassMapper into the REST form that the user adapter
        // posts.
        assertNull(call<PassRest> { module.createUserHttpAdapter(authorized).createPass(PassMapper.toRestPass(halfFare), it) }.second)
        val checkIn = TrackerCreationDataRest(
            "8507000", "Bern", null, CommunityId.create("CH-BE"), TravelOptions(ClassLevel.SECOND),
            null, false, null, listOf(TravellerDraft.User), "tracking-token-1",
        )
        val tracker = suspending {
            authorized.create(TrackerRestAdapter.TrackerRestApi::class.java).createTracker(checkIn).execute().body()!!
        }
        val user = tracker.travelAuthorisationsAndTravellers.single().travelers.single() as Traveler.User
        // The traveller's fare comes back as half, with its display name, after the half-fare pass
        // added above.
        assertEquals(FareType.half to "Half fare", user.fareType to user.fareTypeDisplayName)
    }

    @Test
    fun aRefreshTokenRenewsTheSessionOnceAndNotAfterItsRevocation() {
        signIn()
        val client = ClientId("sdk-test")
        // A second parameter set with the OpenID Connect style, used only to build the STS client;
        // the clients from setUp keep the plain style.
        val oidc = ZalririxSdkParameters(
            appDomain = AppDomain.of("zalririx"),
            appName = AppName.of("SdkTest"),
            zalririxServerUrl = backend.baseUrl,
            authorizationStyle = OpenIdConnectAuthorizationStyle(client, URL(backend.baseUrl)),
        )
        val sts = module.createStsHttpAdapter(module.createStsHttpClient(oidc, module.createFtqHeadersInterceptor(oidc)))
        val template = call<OTPResponse> { anonymous.sendOtp(phone, deviceId, it) }.first!!.tokenTemplate
        // The SMS code fills the template and becomes the subject token for the exchange.
        val code = SubjectToken(template.replace("_", backend.lastOneTimePassword(phone)!!), SubjectToken.Type.SMS_OTP_TOKEN, IdPHint("zalririx"))
        val first = suspending { sts.exchangeSubjectToken(code, Audience("zalririx"), code.idPHint, deviceId, client) }
            as TokenService.TokenRefreshResult.TokenRefreshSuccess
        // The first refresh succeeds and returns a new refresh token; reusing the old one then
        // fails, so each refresh token works once.
        val renewed = suspending { sts.refreshAccessToken(first.response.refreshToken, client) }
            as TokenService.TokenRefreshResult.TokenRefreshSuccess
        assertTrue(suspending { sts.refreshAccessToken(first.response.refreshToken, client) } is TokenService.TokenRefreshResult.TokenRefreshFailure)
        // Revoking the renewed refresh token makes its next use fail with INVALID_GRANT.
        assertTrue(suspending { sts.revokeRefreshToken(renewed.response.refreshToken, client) } is TokenService.TokenExchangeResult.TokenExchangeSuccess)
        val revoked = suspending { sts.refreshAccessToken(renewed.response.refreshToken, client) }
        assertEquals(OpenIdConnectAuthError.Type.INVALID_GRANT, (revoked as TokenService.TokenRefreshResult.TokenRefreshFailure).error.type)
    }

    /**
     * Leaves tokenStorage holding the user's access token; every test that uses the authorized
     * client calls it first. createUser has to succeed, so the phone must be new to this test's
     * backend.
     */
    private fun signIn() {
        assertNull(call<UserDetailsImpl> { anonymous.createUser(UserDetailsImpl.Draft(phone, "en"), it) }.second)
        val otp = call<OTPResponse> { anonymous.sendOtp(phone, deviceId, it) }.first!!
        // The backend records the last code it sent to each phone; it replaces "_" in the template
        // for the token request.
        val code = backend.lastOneTimePassword(phone)!!
        val auth = call<AuthResponse> {
            anonymous.getAccessToken(otp.tokenTemplate.replace("_", code), phone, deviceId, it)
        }.first
        assertNotNull(auth)
        tokenStorage.saveToken(auth!!.token, auth.expiresAt)
    }

    /**
     * Starts a callback-style request and blocks until onSuccess or onFailure counts the latch
     * down or ten seconds pass; on timeout both halves of the pair are null.
     */
    private fun <T> call(start: (HttpCallback<T>) -> Unit): Pair<T?, ErrorResponseInternal?> {
        val done = CountDownLatch(1)
        var result: T? = null
        var error: ErrorResponseInternal? = null
        start(object : HttpCallback<T>() {
            override fun onSuccess(response: T) {
                result = response
                done.countDown()
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                error = errorResponse
                done.countDown()
            }
        })
        waitFor(done)
        return result to error
    }

    /**
     * Like call, but for paged results: a failure only releases the latch, and result!! then
     * throws NullPointerException, so any failed page fails the test.
     */
    private fun <T> page(start: (PagedHttpCallback<T>) -> Unit): PagedContainer<T> {
        val done = CountDownLatch(1)
        var result: PagedContainer<T>? = null
        start(object : PagedHttpCallback<T>() {
            override fun onSuccess(response: PagedContainer<T>) {
                result = response
                done.countDown()
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                done.countDown()
            }
        })
        waitFor(done)
        return result!!
    }

    /** Runs a suspending adapter call off the main thread while the main looper keeps running. */
    private fun <T> suspending(block: suspend () -> T): T {
        // The block runs on a new thread with its own runBlocking while this thread keeps idling
        // the main looper, so anything the call posts there can run; after ten seconds result is
        // still null and result!! throws, and getOrThrow rethrows the block's own exception.
        var result: Result<T>? = null
        thread { result = runCatching { runBlocking { block() } } }
        val until = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!.getOrThrow()
    }

    /** Retrofit hands callbacks to the main looper, which the test runs until the call is done. */
    private fun waitFor(done: CountDownLatch) {
        // Ten-second cap; the loop ends on timeout without throwing, and the caller then finds its
        // values unset.
        val until = System.currentTimeMillis() + 10_000
        while (done.count > 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep leaves time for the network threads between idles.
            Thread.sleep(5)
        }
    }
}
