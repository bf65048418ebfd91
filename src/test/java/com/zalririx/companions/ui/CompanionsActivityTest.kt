/*
 * Starts the companions activity on its list entry point against the in-process backend, with one
 * stored companion. It opens the companion and checks the toolbar title on the edit screen, then
 * again after back navigation. The title helper polls the toolbar and turns a timeout into an
 * AssertionError that names the title actually shown.
 */
package com.zalririx.companions.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backend.TravelCompanion
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.companions.domain.model.CompanionsActivityEntryPoint
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The companions job: the list of the user's travel companions, as the backend keeps them. */
@RunWith(RobolectricTestRunner::class)
class CompanionsActivityTest : WithScreensOnBackend() {

    /**
     * The entry point extra chooses the list as the first screen.
     */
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
        // the companion opens to be edited, and back on the list the toolbar is the list's again
        screen.tap(screen.texts().first { "Lena" in it }.trim())
        title(screen, "Edit companion")
        // Back goes through the dispatcher, as a system back press would.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        title(screen, "Travel companions")
        screen.close()
    }

    private fun title(screen: ShownScreen<CompanionsActivity>, title: String) {
        // waitFor's failure is wrapped so the report shows the toolbar's actual title, with the
        // original failure kept as the cause.
        runCatching { ScreensOnBackend.waitFor { screen.activity.toolbar.title?.toString() == title } }
            .onFailure { throw AssertionError("the toolbar shows \"${screen.activity.toolbar.title}\", not \"$title\"", it) }
    }
}
