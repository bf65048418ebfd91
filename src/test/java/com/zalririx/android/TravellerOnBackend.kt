package com.zalririx.android

import backend.BackendStandIn
import backend.PaymentMethod
import backend.Store
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.services.SdkOnBackend

/**
 * Test fixture of the travel jobs: the application's SDK against a backend stand-in (API and STS),
 * its traveller signed in at the STS with an authorized card, on the device of [SdkOnBackend].
 */
internal class TravellerOnBackend {
    val backend = BackendStandIn()
    lateinit var device: SdkOnBackend
    val sdk: ZalririxSdk get() = device.sdk

    /** Before the application starts (a @BeforeClass): the device key store, the backend, no SDK of another test class. */
    fun start() {
        AppOnBackend.start(backend)
    }

    fun stop() = AppOnBackend.stop(backend)

    /** Signs the application's SDK in with an identity provider's token; the traveller gets an authorized card. */
    fun signedInWithACard() {
        device = SdkOnBackend(backend)
        device.sdk = ZalririxSdkFactory.getInstance ?: error("the application built no SDK")
        device.inForegroundWithLocation()
        AppOnBackend.signIn(SubjectToken("traveller-1", SubjectToken.Type.ID_TOKEN, IdPHint("idp")))
        synchronized(backend.store) {
            val user = backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }
            backend.store.createProfile(user.id, "Private", emptyList()).methods +=
                PaymentMethod(backend.store.newId("PM"), "visa", "1111", "datatrans", Store.now())
        }
    }

    /** Like [waitUntil], while the device stands at Bern station (its community asks for no personal data). */
    fun atBern(done: () -> Boolean) = device.waitAt(46.948832, 7.439131, done)

    /** The id of the traveller's tracker that the backend holds, if any. */
    fun trackerOnBackend(): String? = synchronized(backend.store) { backend.store.trackers.keys.firstOrNull() }
}
