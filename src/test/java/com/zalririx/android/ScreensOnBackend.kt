package com.zalririx.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.gson.JsonParser
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL

/**
 * Test fixture: the app's screens as the manifest and the application's component start them,
 * against the backend stand-in, with the application's SDK signed in.
 */
internal class ScreensOnBackend {
    val backend = BackendStandIn()
    private lateinit var url: URL

    /** Before the application starts (a @BeforeClass): the device key store, the backend, no SDK of another test class. */
    fun start() {
        AppOnBackend.start(backend)
        url = URL(System.getProperty("zalririx.apiBaseUrl"))
    }

    fun stop() = AppOnBackend.stop(backend)

    /** The backend holds a user of [phone] before the app signs in, as [setUp] leaves it. */
    fun user(phone: String, setUp: backend.User.() -> Unit) = synchronized(backend.store) {
        backend.store.createUser().apply {
            this.phone = phone
            setUp()
        }
    }

    /**
     * Signs the application's SDK in as the app's login does: a code from the login API, its token
     * exchanged at the STS (the backend too). Returns the user's id.
     */
    fun signIn(phone: String = "+41791234567"): String {
        val otps = URL(url, "v1/login/otps").openConnection() as HttpURLConnection
        otps.requestMethod = "POST"
        otps.doOutput = true
        otps.setRequestProperty("Content-Type", "application/json")
        otps.outputStream.use { it.write("""{"phoneNumber":"$phone"}""".toByteArray()) }
        val template = JsonParser.parseString(otps.inputStream.reader().readText()).asJsonObject["tokenTemplate"].asString
        val token = template.replace("_", backend.lastOneTimePassword(phone)!!)
        AppOnBackend.signIn(SubjectToken(token, SubjectToken.Type.SMS_OTP_TOKEN, IdPHint("zalririx")))
        return backend.userIdFor(phone)!!
    }

    companion object {
        /**
         * Runs the main looper, a frame at a time (layout and Compose wait for frames), until [done]
         * holds (HTTP callbacks arrive there), failing after 45 s (as SdkOnBackend's waitUntil: a journey's end may wait for the
         * tracker's next flush).
         */
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 45_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
                Thread.sleep(10)
            }
        }
    }
}

/** A started screen: its texts (views and Compose nodes), taps and typing, as a user sees them. */
internal class ShownScreen<T : Activity>(val controller: ActivityController<T>) {
    val activity: T get() = controller.get()

    fun views(view: View = activity.window.decorView): Sequence<View> = sequence {
        if (view.visibility != View.VISIBLE) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun nodes(): Sequence<SemanticsNode> = views().filterIsInstance<ViewRootForTest>().flatMap { owner ->
        fun walk(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
            yield(node)
            node.children.forEach { yieldAll(walk(it)) }
        }
        walk(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun texts(): List<String> =
        views().filterIsInstance<TextView>().map { it.text.toString() }.toList() + nodes().flatMap { texts(it) }.toList()

    /** Waits until the screen shows [text]; fails with what it shows. */
    fun waitForText(text: String) {
        runCatching { ScreensOnBackend.waitFor { texts().any { text in it } } }
            .onFailure { throw AssertionError("\"$text\" not shown; the screen shows ${texts()}", it) }
    }

    fun tap(text: String) {
        views().filterIsInstance<TextView>().lastOrNull { it.text?.toString()?.trim() == text }?.let { view ->
            var clickable: View? = view
            while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
            (clickable ?: view).performClick()
            return
        }
        fun clickableOf(node: SemanticsNode): SemanticsNode? {
            var clickable: SemanticsNode? = node
            while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
            return clickable
        }
        val node = nodes().filter { text in texts(it) }.mapNotNull(::clickableOf).lastOrNull()
            ?: throw AssertionError("nothing clickable shows \"$text\": ${texts()}")
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    /** Types [text] into the first editable field (a view or a Compose text field). */
    fun type(text: String) {
        views().filterIsInstance<EditText>().firstOrNull()?.let { it.setText(text); return }
        val node = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: throw AssertionError("no field")
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }

    /** Runs what the main looper holds. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun close() {
        runCatching { controller.pause().stop().destroy() }
    }

    companion object {
        inline fun <reified T : Activity> start(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), T::class.java)): ShownScreen<T> =
            ShownScreen(Robolectric.buildActivity(T::class.java, intent).setup()).also { shadowOf(Looper.getMainLooper()).idle() }
    }
}
