/*
 * Signs a user in on the in-process backend, stores one companion under the store's lock, opens
 * the companions list and asks to delete that companion. It then recreates the activity as a
 * rotation would. After recreation the test taps delete again and waits for the confirmation
 * dialog. The dialog is found by searching every fragment manager recursively for a
 * MessageAlertDialog that shows the question.
 */
package com.zalririx.companions.ui

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.MessageAlertDialog
import backend.TravelCompanion
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.companions.domain.model.CompanionsActivityEntryPoint
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The companion deletion's question, a class of its own as each companions class signs its user in once. */
@RunWith(RobolectricTestRunner::class)
class CompanionDeletionDialogTest : WithScreensOnBackend() {

    @Test
    fun theDeletionQuestionOutlivesATurnOfThePhone() {
        val userId = app.signIn()
        synchronized(app.backend.store) {
            val store = app.backend.store
            // The companion goes straight into the store inside the lock, so the list loads it
            // from the backend.
            TravelCompanion(store.newId("C"), userId, "human").apply { displayName = "Lena Muster"; firstName = "Lena"; lastName = "Muster"; store.companions[id] = this }
        }
        val screen = ShownScreen.start<CompanionsActivity>(Intent(ApplicationProvider.getApplicationContext(), CompanionsActivity::class.java)
            .putExtra("companionEntryPoint", CompanionsActivityEntryPoint.List))
        screen.waitForText("Lena")
        screen.tap(screen.texts().first { "Lena" in it }.trim())
        screen.waitForText("Delete companion")
        screen.tap("Delete companion")
        screen.idle()
        // the phone turns while the question shows: the screen comes back, and asks again
        screen.controller.recreate()
        screen.idle()
        screen.tap("Delete companion")
        screen.idle()
        // Dialogs may sit in child fragment managers, so the search walks each fragment's children
        // as well as the top level.
        fun alerts(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + alerts(it.childFragmentManager) }
        ScreensOnBackend.waitFor { alerts(screen.activity.supportFragmentManager).filterIsInstance<MessageAlertDialog>().any { it.view?.let(screen::views).orEmpty().any { v -> (v as? TextView)?.text?.toString() == "Delete companion?" } } }
        // Closing the screen ends the activity before the next test.
        screen.close()
    }
}
