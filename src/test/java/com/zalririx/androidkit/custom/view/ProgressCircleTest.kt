package com.zalririx.androidkit.custom.view

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The journey screen's progress circle stops when it leaves the window, whatever step its sequence is at. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProgressCircleTest {

    @Test
    fun itStopsWhenRemovedInTheStepThatRestartsTheSequence() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also(activity::setContentView)
        val circle = ProgressCircle(activity, null).also(root::addView)
        // the sequence runs frame by frame until its rotation passes the angle at which a step's end restarts it
        val angle = ProgressCircle::class.java.getDeclaredField("currentAngle").apply { isAccessible = true }
        var frames = 0
        while (angle.getFloat(circle) <= 620f && frames++ < 1000) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4))
        assertTrue("the rotation passed no 620 degrees", angle.getFloat(circle) > 620f)
        // the screen closes: the circle leaves the window (it threw IndexOutOfBoundsException, so the screen was never destroyed)
        root.removeView(circle)
    }
}
