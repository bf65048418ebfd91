package app.selvafen

import backend.Store
import com.google.gson.JsonObject
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.androidkit.settings.SettingsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings' ticket tab lists the user's passes. */
@RunWith(RobolectricTestRunner::class)
class SelvaFenPassesTest : WithScreensOnBackend() {

    @Test
    fun theTicketTabListsTheUsersPass() {
        app.user("+41798765433") { originalCommunity = "CH-BE" }
        val userId = app.signIn("+41798765433")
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
        screen.close()
    }
}
