/*
 * Robolectric test that drives CountdownController on the main looper's clock. It creates a 10 s
 * timer ticking each second, lets 2.5 s pass, cancels, then lets 5 s more pass and expects no
 * further ticks.
 */
package ui.timer

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The countdown of the smart stop screen: ticks reach the callback until the timer is cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountdownControllerTest {

    @Test
    fun ticksStopOnceTheTimerIsCancelled() {
        val ticks = mutableListOf<Long>()
        val controller = CountdownController()
        controller.createTimer(10_000, 1_000) { ticks += it }

        controller.startTimer()
        // idleFor moves the looper's clock, so the ticks due in the first 2.5 s run without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500))
        val ticksBeforeCancel = ticks.size
        controller.cancelTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_000))

        // With a 1 s interval, 2.5 s gives at least two ticks, and no tick reports more than the
        // 10 000 ms total.
        assertTrue(ticksBeforeCancel >= 2)
        assertTrue(ticks.all { it <= 10_000 })
        assertEquals(ticksBeforeCancel, ticks.size)
    }
}
