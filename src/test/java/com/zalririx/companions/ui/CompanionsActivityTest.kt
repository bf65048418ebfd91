package com.zalririx.companions.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backend.TravelCompanion
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.companions.domain.model.CompanionsActivityEntryPoint
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The companions job: the list of the user's travel companions, as the backend keeps them. */
@RunWith(RobolectricTestRunner::class)
class CompanionsActivityTest {

    companion object {
        private val app = ScreensOnBackend()

        @JvmStatic
        @BeforeClass
        fun start() = app.start()

        @JvmStatic
        @AfterClass
        fun stop() = app.stop()
    }

    private fun listIntent() = Intent(ApplicationProvider.getApplicationContext(), CompanionsActivity::class.java)
        .putExtra("companionEntryPoint", CompanionsActivityEntryPoint.List)

    @Test
    fun listsTheUsersCompanions() {
        val userId = app.signIn()
        synchronized(app.backend.store) {
            val store = app.backend.store
            val companion = TravelCompanion(store.newId("C"), userId, "human").apply { displayName = "Lena Muster"; firstName = "Lena"; lastName = "Muster" }
            store.companions[companion.id] = companion
        }
        val screen = ShownScreen.start<CompanionsActivity>(listIntent())
        screen.waitForText("Lena")
        screen.close()
    }
}
