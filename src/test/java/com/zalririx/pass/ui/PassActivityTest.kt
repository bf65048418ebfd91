package com.zalririx.pass.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.pass.ui.model.PassHolderUiModel
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The passes job: the travelcards and tariffs that the backend offers in the user's community, to add a pass. */
@RunWith(RobolectricTestRunner::class)
class PassActivityTest {

    companion object {
        private val app = ScreensOnBackend()

        @JvmStatic
        @BeforeClass
        fun start() = app.start()

        @JvmStatic
        @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun listsTheCommunitysTravelcardsAndTariffs() {
        val userId = app.signIn()
        val screen = ShownScreen.start<PassActivity>(
            Intent(ApplicationProvider.getApplicationContext(), PassActivity::class.java)
                .putExtra("key_region", true)
                .putExtra("key_community_id", "CH-BE")
                .putExtra("pass_holder", PassHolderUiModel.User(userId, "Lena Muster", null)),
        )
        screen.waitForText("Bern Libero")
        screen.close()
    }
}
