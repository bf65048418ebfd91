package com.zalririx.companions.ui.selection

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.TravelCompanion
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.companions.R
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason
import com.zalririx.common.domain.model.SdkState
import com.zalririx.companions.ui.CompanionsActivity
import kotlinx.coroutines.flow.SharedFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The companion selection job: the travel tab's Select companions opens a sheet of the user's companions, and a tap picks one for the journey. */
@RunWith(RobolectricTestRunner::class)
class CompanionSelectionFragmentTest : WithTravellerOnBackend() {

    @Test
    fun aTapPicksACompanionForTheJourney() {
        traveller.signedIn()
        traveller.originalCommunityAtBackend()
        traveller.travellerAtBackend { user ->
            TravelCompanion(newId("C"), user.id, "dog").apply { displayName = "Bello" }.also { companions[it.id] = it }
        }
        val main = traveller.mainScreen()
        fun button(): View? = main.activity.findViewById(R.id.fragment_travel_binding_4)
        // far from any station the tab offers no companions; at Bern it does (the move waits for the station lookup's answer
        // far away: the tab shows the same title while it loads, and an answer that came after Bern's would stand)
        val noStation = main.activity.getString(R.string.NotReadyNoStationTitle)
        fun lookedUp() = ((main.activity.sdkTrackingRepository.observeTicket() as SharedFlow<*>).replayCache.lastOrNull() as? SdkState.SdkStateNotReady)
            ?.reasons.orEmpty().contains(JourneyTrackingNotReadyReason.NO_NEARBY_STATION)
        traveller.device.waitAt(48.8566, 2.3522) { lookedUp() && noStation in main.texts() }
        if (button()?.isShown != false) throw AssertionError("the companion button shows with \"$noStation\"")
        traveller.atBern { button()?.isShown == true }
        button()!!.performClick()
        val selection = ShownScreen(Robolectric.buildActivity(CompanionsActivity::class.java, generateSequence { shadowOf(main.activity).nextStartedActivity }
            .first { it.component?.className == CompanionsActivity::class.java.name }).setup())
        // the selection shows as a sheet over the screen
        val navHost = selection.activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        fun sheet(): View? = navHost.childFragmentManager.fragments.filterIsInstance<CompanionSelectionFragment>()
            .firstOrNull()?.dialog?.takeIf { it.isShowing }?.window?.decorView
        fun views(view: View): Sequence<View> = sequence {
            yield(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
        }
        fun bello(): TextView? = sheet()?.let { views(it) }?.filterIsInstance<TextView>()?.firstOrNull { it.isShown && it.text.toString() == "Bello" }
        runCatching { ScreensOnBackend.waitFor { bello() != null } }
            .onFailure { throw AssertionError("the sheet shows no Bello", it) }
        // a tap picks the dog: its row shows it selected
        (bello()!!.parent as View).performClick()
        fun selected() = ((bello()?.parent as? ViewGroup)?.let { views(it) }?.filterIsInstance<ImageView>()?.firstOrNull()?.drawable)
            ?.let { shadowOf(it).createdFromResId } == R.drawable.ic_dog_companion_selected
        runCatching { ScreensOnBackend.waitFor { selected() } }
            .onFailure { throw AssertionError("Bello is not shown selected", it) }
        // one back, which the sheet's window takes as on a phone, closes the sheet and its screen
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { sheet()!!.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        ScreensOnBackend.waitFor { sheet() == null }
        selection.idle()
        if (!selection.activity.isFinishing) throw AssertionError("the sheet closed and left the selection screen open")
        selection.close()
        main.close()
    }
}
