package com.zalririx.androidkit

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.TravelBindingBase
import com.google.android.material.navigation.NavigationView
import com.google.firebase.provider.FirebaseInitProvider
import com.zalririx.about.ui.AboutActivity
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.androidkit.history.HistoryActivity
import com.zalririx.androidkit.history.journey.JourneyHistoryActivity
import com.zalririx.androidkit.login.ui.model.LoginStage
import com.zalririx.androidkit.payment.PaymentActivity
import com.zalririx.androidkit.settings.SettingsActivity
import com.zalririx.androidkit.signup.StartupActivity
import com.zalririx.androidkit.travel.TravelFragment
import com.zalririx.common.domain.model.SdkState
import com.zalririx.companions.ui.CompanionsActivity
import com.zalririx.howitworks.ui.HowItWorkActivity
import com.zalririx.invitefriends.ui.InviteFriendsActivity
import com.zalririx.promotion.ui.PromotionsActivity
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.ZalririxSdkFactory
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import syleza.SyleZaView

/** The main screen's drawer: each entry opens its screen; the entries its user's community offers; a deep link that opens it; its travel tab made anew. */
@RunWith(RobolectricTestRunner::class)
// the SDK that the application builds stays signed in for the rest of the class: the user's community changes last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MainActivityMenuTest : WithScreensOnBackend() {

    companion object {
        private const val PHONE = "+41791270000"

        /** The class's user, at the backend that WithScreensOnBackend started before (its @BeforeClass runs first). */
        @JvmStatic
        @BeforeClass
        fun theUser() {
            // Seeds the user with CH-BE as its original community, whose payment provider brings
            // the payment and promotion entries that the drawer test waits for.
            WithScreensOnBackend.app.user(PHONE) { originalCommunity = "CH-BE" }
        }
    }

    /**
     * The default intent is explicit for MainActivity; a deep link test passes its own.
     */
    private fun mainScreen(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)): ShownScreen<MainActivity> {
        // With no SDK built yet, getInstance is null, the safe call yields null, `!is
        // AuthState.Authorized` holds, and the user signs in.
        if (ZalririxSdkFactory.getInstance?.getCurrentAuthState() !is AuthState.Authorized) app.signIn(PHONE)
        // Robolectric creates no manifest provider at the start, as Android does: Firebase's starts here
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        return ShownScreen.start(intent)
    }

    /**
     * The `!!` fails at once if the layout has no menuNavigation view.
     */
    private fun ShownScreen<MainActivity>.menu() = activity.findViewById<NavigationView>(R.id.menuNavigation)!!.menu

    /** The screens started since the last call (the menu's own and any other). */
    private fun ShownScreen<MainActivity>.started(): List<Intent> {
        // Runs the main looper's queued tasks first, so the activities that a click starts are
        // recorded before they are read.
        idle()
        // The sequence ends at the first null, so it drains every intent recorded since the last
        // call and leaves the record empty.
        return generateSequence { shadowOf(activity).nextStartedActivity }.toList()
    }

    @Test
    fun drawerEntriesOpenTheirScreens() {
        val screen = mainScreen()
        val drawer = screen.activity.findViewById<DrawerLayout>(R.id.drawer)!!
        // Finds the menu button by its content description, the string MenuButton; single() fails
        // if no view or several views carry that label.
        val menuButton = ArrayList<View>().also { drawer.findViewsWithText(it, screen.activity.getString(R.string.MenuButton), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        menuButton.single().performClick()
        screen.idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val menu = screen.menu()
        // the community's payment provider brings the payment and promotion entries
        ScreensOnBackend.waitFor { menu.findItem(R.id.nav_payment).isVisible && menu.findItem(R.id.nav_promotions).isVisible }
        // Each drawer entry mapped to the activity it must start.
        val screens = mapOf(
            R.id.nav_history to HistoryActivity::class.java,
            R.id.nav_promotions to PromotionsActivity::class.java,
            R.id.nav_invite_friends to InviteFriendsActivity::class.java,
            R.id.nav_payment to PaymentActivity::class.java,
            R.id.nav_travel_companions to CompanionsActivity::class.java,
            R.id.nav_settings to SettingsActivity::class.java,
            R.id.nav_how_it_works to HowItWorkActivity::class.java,
            R.id.nav_about to AboutActivity::class.java,
        )
        // Set equality: the menu holds exactly these item ids, no more and no fewer, in any order.
        assertEquals(screens.keys, (0 until menu.size()).map { menu.getItem(it).itemId }.toSet())
        // Discards intents started while the screen opened, so the loop's first started() sees
        // only what the first entry launched.
        screen.started()
        for ((item, shown) in screens) {
            assertTrue(menu.findItem(item).isVisible)
            // Triggers the item as a tap would, with no flags.
            menu.performIdentifierAction(item, 0)
            val started = screen.started().map { it.component?.className }
            // Checks membership rather than a single intent, since an entry may start further
            // screens; the message names the entry's title and the classes started.
            assertTrue("${menu.findItem(item).title} opened $started", shown.name in started)
        }
        screen.close()
    }

    @Test
    fun aTravelTabWhoseViewIsMadeAnewShowsItsStateAgain() {
        val screen = mainScreen()
        val host = screen.activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // single() fails unless the nav host holds exactly one TravelFragment.
        val travel = host.childFragmentManager.fragments.filterIsInstance<TravelFragment>().single()
        // the SDK is ready at a station: the tab shows its ready state
        travel.journeyViewModel.sdkStateLiveData.value = SdkState.SdkStateReady(null)
        // the same fragment makes its view anew, as when it comes back from a back stack
        host.childFragmentManager.beginTransaction().detach(travel).commitNow()
        // Detaching destroys the fragment's view and attaching builds a new one; commitNow applies
        // each step before the next line runs.
        host.childFragmentManager.beginTransaction().attach(travel).commitNow()
        // The binding of the newly made view, whose state container must be filled from the ready
        // state set before the detach.
        val container = DataBindingUtil.getBinding<TravelBindingBase>(travel.requireView())!!.stateContainer
        // Exactly one child, a SyleZaView, in the state container: the ready state is shown again
        // without being set again.
        assertTrue(container.childCount == 1 && container.getChildAt(0) is SyleZaView)
        screen.close()
    }

    @Test
    fun menuOffersNoPaymentOrPromotionsWhereTheCommunityTakesNoPayment() {
        // Both changes are made with the store locked, so the backend never serves a state with
        // only one of them.
        synchronized(app.backend.store) {
            // Every seeded community is marked as taking no payment, so whichever community the
            // app resolves, none offers payment.
            app.backend.store.communitiesWithoutPayment += app.backend.store.seed.communities.keys
            app.backend.store.users.values.first { it.phone == PHONE }.originalCommunity = "DK-RK"
        }
        val screen = mainScreen()
        val menu = screen.menu()
        // Waits until the drawer shows the how-it-works entry before checking the entries that
        // must stay hidden.
        ScreensOnBackend.waitFor { menu.findItem(R.id.nav_how_it_works).isVisible }
        assertFalse(menu.findItem(R.id.nav_payment).isVisible)
        assertFalse(menu.findItem(R.id.nav_promotions).isVisible)
        // The companions entry does not depend on payment and stays visible.
        assertTrue(menu.findItem(R.id.nav_travel_companions).isVisible)
        screen.close()
    }

    @Test
    fun aDeepLinkLandsWhereTheScreenSendsIt() {
        // deep links count once the login is done (LoginActivity.showDone leaves its stage at DONE)
        val startup = Robolectric.buildActivity(StartupActivity::class.java).create()
        var saved = false
        // saved is set only after saveStage returns, so the wait below ends once the DONE stage is
        // stored.
        startup.get().lifecycleScope.launch { startup.get().loginFlow.saveStage(LoginStage.DONE); saved = true }
        ScreensOnBackend.waitFor { saved }
        // StartupActivity is only created, never resumed; it is built to reach its login flow and
        // is destroyed once the stage is saved.
        startup.destroy()

        // setClass makes the link explicit for MainActivity, so Robolectric starts that screen
        // with the link as its intent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/journey-history?id=J-1"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val screen = mainScreen(link)
        // single() requires exactly one JourneyHistoryActivity among the started screens.
        val history = screen.started().single { it.component?.className == JourneyHistoryActivity::class.java.name }
        // The link's id query parameter, J-1, reaches the history screen as the journeyId extra.
        assertEquals("J-1", history.getStringExtra("journeyId"))
        screen.close()
    }
}
