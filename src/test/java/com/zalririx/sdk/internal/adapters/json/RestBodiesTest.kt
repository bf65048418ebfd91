/*
 * Decodes and encodes sample backend bodies through the shared JsonConfig.json and the
 * error-mapping helpers, then checks what each call hands back. Pass and companion lists use
 * polymorphic serializers keyed on the "type" field. A type the SDK does not know must read as a
 * shared unknown value instead of failing the whole list. Error bodies go through Retrofit's
 * Response.error and toErrorResponse, and token bodies through OpenIdConnectAccessToken.fromRest
 * and Oauth2TokenResultHandler. Each test builds its own input, so they need no order.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessTokenRest
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2TokenResultHandler
import com.zalririx.sdk.internal.adapters.https.adapters.ZalririxStsHttpAdapter.Oauth2TokenResult
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest
import com.zalririx.sdk.internal.utils.JsonConfig
import com.zalririx.sdk.internal.utils.PassRestListSerializer
import com.zalririx.sdk.internal.utils.toErrorResponse
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/**
 * The JSON bodies the backend sends, read with the SDK's own Json setup.
 */
class RestBodiesTest {

    private val json = JsonConfig.json

    @Test
    fun passListReadsEachKindAndKeepsAnUnknownOneAsUnknown() {
        // The list holds one tariff pass, one zone pass and one with the type monthlySomething,
        // and the third must not abort the decode of the other two.
        val passes = json.decodeFromString(
            PassRestListSerializer,
            """[{"type":"tariff","id":"P1","tariffId":"T-1","classLevel":"2","validFrom":1000},
               {"type":"zones","id":"P2","tariffId":"T-2","zoneIds":["110","111"]},
               {"type":"monthlySomething","id":"P3"}]""",
        )
        assertTrue(passes[0] is TariffPassRest)
        assertEquals(listOf("110", "111"), (passes[1] as ZonePassRest).zoneIds)
        // assertSame rather than assertEquals, because every unknown kind decodes to one shared
        // object.
        assertSame(UnknownPassTypeRest, passes[2])
    }

    @Test
    fun passIsWrittenWithItsTypeAndReadBackEqual() {
        val pass = ZonePassRest(listOf("110"), "P2", com.zalririx.sdk.api.domains.pass.tariff.TariffId.create("T-2"),
            null, Instant.ofEpochMilli(1000), null, null)
        // Encoding through PolymorphicSerializer instead of the class's own serializer is what
        // writes the "type":"zones" discriminator, and equality after decoding needs PassRest
        // values to compare by content.
        val text = json.encodeToString(PolymorphicSerializer(PassRest::class), pass)
        assertTrue(text.contains("\"type\":\"zones\""))
        assertEquals(pass, json.decodeFromString(PolymorphicSerializer(PassRest::class), text))
    }

    @Test(expected = SerializationException::class)
    fun malformedPassListFails() {
        // The input is a truncated object where a list is expected, so decoding throws instead of
        // yielding an empty list.
        json.decodeFromString(PassRestListSerializer, """{"type":"tariff"""")
    }

    @Test
    fun companionOfUnknownKindReadsAsUnknownType() {
        val companions = json.decodeFromString(
            ListSerializer(PolymorphicSerializer(CompanionRest::class)),
            """[{"type":"dog","id":"C1","displayName":"Rex","passes":[]},{"type":"horse","id":"C2"}]""",
        )
        assertEquals("Rex", (companions[0] as CompanionRest.Dog).displayName)
        // The horse entry carries only type and id, yet it still decodes, to the shared
        // CompanionRest.UnknownType.
        assertSame(CompanionRest.UnknownType, companions[1])
    }

    @Test
    fun trackerFromTheBackendIgnoresItsExtraFields() {
        // Decoding succeeds only if the shared Json accepts every key in this body, such as
        // journeyId, and the null checkedOutAt.
        val tracker = json.decodeFromString(
            TrackerDataRest.serializer(),
            """{"id":"TR1","userId":"U1","communityId":"C1","checkedInAt":5000,"checkInStationId":"S1",
               "checkInStationName":"Main","checkedOutAt":null,"clientOptions":[],
               "travelAuthorisationsAndTravellers":[],"owned":false,"journeyId":"J1"}""",
        )
        assertFalse(tracker.owned)
        // checkedInAt arrives as epoch milliseconds, so 5000 reads back as 5000 ms.
        assertEquals(5000L, tracker.checkedInAt.toEpochMilli())
    }

    @Test
    fun errorBodyGivesItsCodeAndKind() {
        val error = Response.error<Any>(404,
            """{"status":404,"code":50462720,"message":"no active tracker"}""".toResponseBody("application/json".toMediaType()),
        ).toErrorResponse()
        // The code is taken from the JSON body, while the kind follows the 404 status.
        assertEquals(50462720, error.code)
        assertEquals(ErrorResponseInternal.Kind.NOT_FOUND_ERROR, error.kind)
    }

    @Test
    fun malformedErrorBodyKeepsTheStatusWithoutACode() {
        // With an HTML body and no media type, the status 502 survives, the code falls back to -1
        // and the kind is SERVER_ERROR.
        val error = Response.error<Any>(502, "<html>bad gateway</html>".toResponseBody(null)).toErrorResponse()
        assertEquals(502, error.status)
        assertEquals(-1, error.code)
        assertEquals(ErrorResponseInternal.Kind.SERVER_ERROR, error.kind)
    }

    @Test
    fun tokenExpiresInSecondsAfterItArrivedAndIsRefreshedBeforeThat() {
        val receivedAt = Instant.now()
        val token = OpenIdConnectAccessToken.fromRest(
            OpenIdConnectAccessTokenRest("a", "r", "openid", "Bearer", 120), receivedAt)
        // expiresIn is in seconds, so 120 s after receivedAt gives receivedAt plus 120,000 ms.
        assertEquals(receivedAt.toEpochMilli() + 120_000, token.expiresAt.toEpochMilli())
        assertFalse(token.hasExpired())
        // With 120 s left, the token is still valid but a refresh is already wanted.
        assertTrue(token.shouldRefresh())
    }

    @Test
    fun stsErrorThatIsNoJsonBecomesAnUnknownErrorWithTheStatus() {
        val result = Oauth2TokenResultHandler.onApiResponse(
            Response.error(503, "down".toResponseBody(null)))
        // The cast throws if a non-JSON 503 maps to anything other than Failure.
        val failure = result as Oauth2TokenResult.Failure
        // A body that does not parse gives the raw type unknown_error, and the description carries
        // the HTTP status 503.
        assertEquals("unknown_error", failure.error.type.rawValue)
        assertTrue(failure.error.description.contains("503"))
    }
}
