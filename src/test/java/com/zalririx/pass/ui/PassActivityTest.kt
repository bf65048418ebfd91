package com.zalririx.pass.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.pass.ui.model.PassHolderUiModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The passes job: the travelcards and tariffs that the backend offers in the user's community, to add a pass; back from its form leaves. */
@RunWith(RobolectricTestRunner::class)
class PassActivityTest : WithScreensOnBackend() {

    @Test
    fun listsTheCommunitysTravelcardsAndTariffs() {
        val screen = passesAtBern(app.signIn())
        screen.waitForText("Bern Libero")
        screen.tap("Bern Libero")
        screen.waitForText("Save")
        screen.activity.onBackPressed()
        screen.idle()
        assertTrue("back from the pass form leaves the passes", screen.activity.isFinishing)
        screen.close()
    }
}

/** The passes of the user [userId] in Bern, as Settings opens them to add a pass. */
internal fun passesAtBern(userId: String) = ShownScreen.start<PassActivity>(
    Intent(ApplicationProvider.getApplicationContext(), PassActivity::class.java)
        .putExtra("key_region", true)
        .putExtra("key_community_id", "CH-BE")
        .putExtra("pass_holder", PassHolderUiModel.User(userId, "Lena Muster", null)),
)
