package com.zalririx.companions.ui.details

import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import backend.TravelCompanion
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.companions.domain.model.CompanionsActivityEntryPoint
import com.zalririx.androidkit.login.ui.PhoneLogin
import com.zalririx.companions.ui.CompanionsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The companion editing job: a companion opened from the list, with its passes, renamed and saved, as the backend keeps it. */
@RunWith(RobolectricTestRunner::class)
class CompanionDetailsFragmentTest : WithScreensOnBackend() {

    @Test
    fun savesTheEditedNameOfACompanionOpenedFromTheList() {
        val userId = app.signIn()
        val companion = synchronized(app.backend.store) {
            val store = app.backend.store
            TravelCompanion(store.newId("C"), userId, "human").apply {
                displayName = "Lena Muster"; firstName = "Lena"; lastName = "Muster"; dateOfBirth = "1990-04-01"
                store.companions[id] = this
                passes += com.google.gson.JsonObject().apply { addProperty("type", "tariff"); addProperty("tariffId", "T-BE-LIBERO"); addProperty("id", store.newId("P")); addProperty("createdAt", backend.Store.now()) }
            }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), CompanionsActivity::class.java)
            .putExtra("companionEntryPoint", CompanionsActivityEntryPoint.List)
        val screen = ShownScreen.start<CompanionsActivity>(intent)
        screen.waitForText("Lena")
        screen.tap(screen.texts().first { "Lena" in it })

        ScreensOnBackend.waitFor { screen.views().filterIsInstance<EditText>().any { it.text.toString() == "Lena" } }
        // the companion's passes show
        screen.waitForText("Bern Libero")
        screen.type("Lea")
        screen.waitForText("Save")
        screen.tap("Save")

        ScreensOnBackend.waitFor { synchronized(app.backend.store) { companion.firstName == "Lea" } }
        screen.close()
        // the user logs out on About and in again on the login screens (each login renews the app's SDK): the companion's passes still show
        PhoneLogin.logOutOnAbout()
        PhoneLogin.signIn(app.backend, "+41791234567")
        val again = ShownScreen.start<CompanionsActivity>(intent)
        again.waitForText("Lea")
        again.tap(again.texts().first { "Lea" in it })
        again.waitForText("Bern Libero")
        again.close()
    }
}
