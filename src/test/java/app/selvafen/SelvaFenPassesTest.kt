/*
 * Seeds the test backend with a tariff pass for a newly signed-in user. It then opens the settings
 * screen and switches to its ticket tab. It checks that the pass is listed and that the two class
 * radio buttons exclude each other.
 */
package app.selvafen

import backend.Store
import com.google.gson.JsonObject
import android.widget.RadioButton
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.androidkit.settings.SettingsActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings' ticket tab lists the user's passes; a class chosen there unticks the other. */
@RunWith(RobolectricTestRunner::class)
class SelvaFenPassesTest : WithScreensOnBackend() {

    @Test
    fun theTicketTabListsTheUsersPass() {
        app.user("+41798765433") { originalCommunity = "CH-BE" }
        val userId = app.signIn("+41798765433")
        // Passes are keyed by the id that signIn returns, so the user is created and signed in
        // first. The store is written under its lock, as the fixture's own writes are.
        synchronized(app.backend.store) {
            app.backend.store.passes.getOrPut(userId) { mutableListOf() } += JsonObject().apply {
                addProperty("type", "tariff")
                addProperty("tariffId", "T-BE-LIBERO")
                addProperty("id", app.backend.store.newId("P"))
                addProperty("createdAt", Store.now())
            }
        }
        val screen = ShownScreen.start<SettingsActivity>()
        screen.waitForText("Selva fen tab title")
        screen.tap("Selva fen tab title")
        screen.waitForText("Bern Libero")
        // the user's 2nd class shows ticked; choosing 1st class unticks it
        val second = screen.views().filterIsInstance<RadioButton>().single { it.text.toString() == "2nd class" }
        // The ticked state can come after the pass text shows, so it is awaited by running the
        // main looper rather than read at once.
        ScreensOnBackend.waitFor { second.isChecked }
        screen.tap("1st class")
        assertFalse("2nd class still ticked after choosing 1st class", second.isChecked)
        screen.close()
    }
}
