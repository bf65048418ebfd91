package com.zalririx.sdk.internal.services.companion

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.internal.services.SignedInSdk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompanionManagerTest : SignedInSdk() {

    @Test
    fun aCreatedCompanionIsListedAndGoneOnceDeleted() = runBlocking {
        val manager = fixture.sdk.getCompanionManager()

        val dog = manager.createCompanion(CompanionDraft.Dog("Rex")).getOrThrow()
        assertEquals(setOf(dog), manager.getCompanions().getOrThrow())

        manager.deleteCompanion(dog.id).getOrThrow()
        // After deletion the same id must give a failed Result rather than a companion.
        assertTrue(manager.getCompanion(dog.id).isFailure)
    }

    @Test
    fun aPassAddedToACompanionIsListedWithIt() = runBlocking {
        val manager = fixture.sdk.getCompanionManager()
        val anna = manager.createCompanion(CompanionDraft.Human("Anna", "Muster", "2010-05-01")).getOrThrow()

        val halfFare = HalfFarePass.create(TariffId.create("T-CH-halffare"), Instant.ofEpochMilli(1_000), null)
        val added = manager.passManager.createCompanionPass(anna.id, halfFare).getOrThrow()
        assertEquals(listOf(added.id()), manager.passManager.getCompanionPasses(anna.id).getOrThrow().map { it.id() })
    }

    @Test
    fun theCompanionsOfAUserWithNoneCachedFailWhileTheBackendIsOutOfReach() = runBlocking {
        fixture.backend.stop()

        // The backend is stopped before any listing, so nothing can be cached, and the flow's
        // first emission must already be a failure.
        assertTrue(fixture.sdk.getCompanionManager().companions.first().isFailure)
    }
}
