package com.zalririx.common.adapters.json

import com.google.gson.GsonBuilder
import com.zalririx.sdk.api.domains.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's JSON reads an instant as epoch milliseconds, or as the ISO time the SDK's endpoints send. */
class InstantTypeAdapterTest {

    private class Expiry(val expiresAt: Instant?)

    private val gson = GsonBuilder().registerTypeAdapter(Instant::class.java, InstantTypeAdapter()).create()

    private fun read(json: String) = gson.fromJson(json, Expiry::class.java).expiresAt?.toEpochMilli()

    @Test
    fun readsMillisAndIsoTimesAlike() {
        assertEquals(1_781_000_000_123L, read("""{"expiresAt":1781000000123}"""))
        assertEquals(1_781_000_000_123L, read("""{"expiresAt":"1781000000123"}"""))
        assertEquals(1_781_000_000_123L, read("""{"expiresAt":"2026-06-09T10:13:20.123Z"}"""))
    }
}
