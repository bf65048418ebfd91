/*
 * Drives the contact screen's Compose form the way a user would, then checks the request that
 * lands in the backend store. The test signs a user in and starts the screen. It then opens the
 * question type drop-down and picks an option through touch, which searches every window's Compose
 * root for a node by its content description and clicks it. The message goes in through the form
 * view's input connection, because the fields expose only descriptions. After Send, the test waits
 * until the backend holds exactly one customer care request and compares its fields with what was
 * set up and typed.
 */
package com.zalririx.contact.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The contact screen's customer care form, filled in and sent, reaches customer care on the backend. */
@RunWith(RobolectricTestRunner::class)
class ContactActivityTest : WithScreensOnBackend() {

    @Test
    fun theSentFormReachesCustomerCare() {
        // The finance email set here is the value the request's email field must carry at the end.
        app.user("+41795550101") { financeEmail = "traveller@example.com" }
        app.signIn("+41795550101")
        // The zendeskId given here comes back in the request as partnerData.dispatchKey.
        val screen = ShownScreen.start<ContactActivity>(
            ContactActivity.createIntent(ApplicationProvider.getApplicationContext(), zendeskId = "support-desk")
        )
        // Waiting for Send means the form is composed before any touch looks for its nodes.
        screen.waitForText("Send")
        // The form's fields speak only through their descriptions (their own semantics are cleared): a user touches them.
        touch("Type of question")
        // The type field's drop-down shows in a window of its own, so this touch is found through
        // that window's root; the backend receives this choice as subject c-other.
        touch("Other question")
        touch("Your message")
        // The root is picked after the touches, so that its view's input connection reaches the
        // message field touched just before.
        val form = composeRoots().first { root -> descriptions(root).any { (_, texts) -> texts.any { "Your message" in it } } }
        val input = form.view.onCreateInputConnection(EditorInfo()) ?: throw AssertionError("the message field takes no input")
        // A new cursor position of 1 places the cursor right after the committed text.
        input.commitText("The app charged me twice", 1)
        // Idling lets the committed text reach the form's state before Send reads it.
        screen.idle()
        screen.tap("Send")

        // The wait polls until the request arrives; single() then fails if more than one was sent.
        ScreensOnBackend.waitFor { app.backend.store.customerCareRequests.isNotEmpty() }
        val request = app.backend.store.customerCareRequests.single()
        assertEquals("traveller@example.com", request["email"].asString)
        assertEquals("The app charged me twice", request["comment"].asString)
        assertEquals("c-other", request["subject"].asString)
        assertEquals("support-desk", request["partnerData"].asJsonObject["dispatchKey"].asString)
        screen.close()
    }

    /** The Compose roots of every window (the drop-down menu is a window of its own). */
    private fun composeRoots(): List<ViewRootForTest> {
        // WindowManagerGlobal is reached by reflection because its instance and mViews, the root
        // view of each attached window, are not public API.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        fun all(view: View): Sequence<View> = sequence {
            yield(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(all(view.getChildAt(i)))
        }
        // Each window's view tree is flattened, and only views that are Compose roots
        // (ViewRootForTest) are kept.
        return views.filterIsInstance<View>().flatMap { all(it).toList() }.filterIsInstance<ViewRootForTest>()
    }

    /** Each node of [root] with its descriptions. */
    private fun descriptions(root: ViewRootForTest): Sequence<Pair<SemanticsNode, List<String>>> {
        fun walk(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
            yield(node)
            node.children.forEach { yieldAll(walk(it)) }
        }
        // The unmerged tree keeps each child's description on its own node instead of folding it
        // into a parent; a node with no description gets an empty list.
        return walk(root.semanticsOwner.unmergedRootSemanticsNode)
            .map { node -> node to node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }

    /** Clicks the last node whose description holds [description]: its click action, or a touch (down, up) in its middle. */
    private fun touch(description: String) {
        var found: Pair<ViewRootForTest, SemanticsNode>? = null
        runCatching {
            ScreensOnBackend.waitFor {
                // found is reassigned on every poll, so after the wait it holds the match from the
                // try that succeeded. Because the walk yields parents before children, lastOrNull
                // prefers the innermost or latest match.
                found = composeRoots().firstNotNullOfOrNull { root ->
                    descriptions(root).lastOrNull { (_, texts) -> texts.any { description in it } }?.let { root to it.first }
                }
                found != null
            }
        }.onFailure { throw AssertionError("\"$description\" not shown; ${composeRoots().map { root -> descriptions(root).flatMap { it.second }.toList() }}") }
        val (root, node) = found!!
        // A node with a click action is clicked directly and the method returns; only nodes
        // without one get the synthetic touch below.
        node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { click ->
            click()
            // Advancing the main looper by half a second runs whatever the click posted within
            // that time before the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            return
        }
        // Bounds in root coordinates are used as is, because the events go to the root's own view.
        val center = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        // Down and up share one time and one point, so the pair reads as a tap with no movement.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
