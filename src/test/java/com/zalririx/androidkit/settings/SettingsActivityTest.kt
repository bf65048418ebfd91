package com.zalririx.androidkit.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.zalririx.android.AppOnBackend
import com.zalririx.androidkit.login.ui.PhoneLogin
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The account settings show the details of the user who signed in. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    companion object {
        private val backend = BackendStandIn()

        @JvmStatic
        @BeforeClass
        fun startBackend() = AppOnBackend.start(backend)

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppOnBackend.stop(backend)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheSignedInUsersPhoneNumber() {
        PhoneLogin.signIn(backend, "+41798765432")

        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val root = controller.get().window.decorView
        PhoneLogin.awaitValue("the user's phone number in the account settings") {
            texts(root).firstOrNull { text -> text.filter { it.isDigit() } == "41798765432" }
        }
        controller.pause().stop().destroy()
    }
}
