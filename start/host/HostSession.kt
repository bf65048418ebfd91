package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.zalririx.sdk.internal.InMemoryAndroidKeyStore
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of the start: runs the manifest's launcher activity under Robolectric and reads a
 * user's steps on standard input, one a line:
 *   tap TEXT | tap #id          click the view (or Compose node) showing TEXT, or with that id
 *   type #id TEXT | type HINT = TEXT   type TEXT into a field
 *   back                        press back
 *   open CLASS | open URI       start an activity by class name, or a deep link (ACTION_VIEW)
 *   print                       print the texts on the screen
 *   png FILE                    save the screen as a PNG
 * Started by host.Main (see the README), not by the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostSession {

    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val current: Activity? get() = stack.lastOrNull()?.get()

    companion object {
        /** Robolectric has no device key store; the SDK keeps its preferences under one. */
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() {
            InMemoryAndroidKeyStore.install()
        }
    }

    @Test
    fun run() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        start(launch)
        val input = BufferedReader(InputStreamReader(Main.input))
        while (true) {
            val line = input.readLine() ?: break
            val step = line.trim()
            if (step.isEmpty() || step.startsWith("#")) continue
            println("> $step")
            try {
                perform(step)
            } catch (e: Throwable) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            settle()
        }
        stack.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun perform(step: String) {
        val verb = step.substringBefore(' ')
        val rest = step.substringAfter(' ', "").trim()
        when (verb) {
            "tap" -> tap(rest)
            "type" -> type(rest)
            "back" -> back()
            "open" -> open(rest)
            "print" -> print()
            "png" -> png(rest)
            else -> println("! unknown step: $verb")
        }
    }

    private fun start(intent: Intent) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)
            ?.activityInfo?.let { android.content.ComponentName(it.packageName, it.name) }
            ?: error("nothing handles $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        stack.lastOrNull()?.let { previous -> runCatching { previous.pause().stop() } }
        stack.addLast(Robolectric.buildActivity(type, intent.setComponent(component)).setup())
        println("= ${type.name}")
    }

    /** Runs what is queued, starts what the screen started, and drops finished activities. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: current?.let { shadowOf(it).nextStartedActivity } ?: break
            val finishing = stack.filter { it.get().isFinishing }
            finishing.forEach { runCatching { it.pause().stop().destroy() }; stack.remove(it) }
            start(next)
            shadowOf(Looper.getMainLooper()).idle()
        }
        while (stack.isNotEmpty() && current!!.isFinishing) {
            runCatching { stack.removeLast().pause().stop().destroy() }
            stack.lastOrNull()?.let { runCatching { it.restart().resume() }; println("= ${it.get().javaClass.name}") }
        }
        if (stack.isEmpty()) println("= (no activity)")
    }

    private fun root(): View = current?.window?.decorView ?: error("no activity")

    private fun views(view: View = root()): Sequence<View> = sequence {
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
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())

    private fun byId(name: String): View {
        val id = current!!.resources.getIdentifier(name, "id", current!!.packageName)
            .takeIf { it != 0 } ?: error("no id $name")
        return views().firstOrNull { it.id == id } ?: error("no view with id $name on screen")
    }

    private fun tap(target: String) {
        if (target.startsWith("#")) {
            byId(target.drop(1)).performClick()
            return
        }
        views().filterIsInstance<TextView>().lastOrNull { it.text?.toString()?.trim() == target }?.let { view ->
            var clickable: View? = view
            while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
            (clickable ?: view).performClick()
            return
        }
        views().lastOrNull { it.contentDescription?.toString() == target }?.let { it.performClick(); return }
        val node = nodes().lastOrNull { target in texts(it) } ?: error("nothing shows \"$target\"")
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: error("\"$target\" is not clickable")
    }

    private fun type(rest: String) {
        val (target, text) = if (rest.startsWith("#")) {
            rest.substringBefore(' ') to rest.substringAfter(' ', "")
        } else {
            rest.substringBefore(" = ").trim() to rest.substringAfter(" = ", "")
        }
        if (target.startsWith("#")) {
            (byId(target.drop(1)) as EditText).setText(text)
            return
        }
        views().filterIsInstance<EditText>().firstOrNull { it.hint?.toString() == target || it.text.toString() == target }
            ?.let { it.setText(text); return }
        val node = nodes().firstOrNull { target in texts(it) && it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: nodes().firstOrNull { n -> n.config.getOrNull(SemanticsActions.SetText) != null && n.children.any { target in texts(it) } }
            ?: error("no field \"$target\"")
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }

    private fun back() {
        val activity = current ?: error("no activity")
        if (activity is ComponentActivity) activity.onBackPressedDispatcher.onBackPressed() else activity.onBackPressed()
    }

    private fun open(target: String) {
        val intent = if ("://" in target || target.startsWith("intent:")) {
            Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(app.packageName)
        } else {
            Intent().setClassName(app.packageName, target)
        }
        start(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun print() {
        println("= ${current?.javaClass?.name}")
        views().forEach { view ->
            when {
                view is EditText -> println("[field ${view.text.ifEmpty { view.hint ?: "" }}]")
                view is TextView && !view.text.isNullOrBlank() -> println(view.text)
            }
        }
        nodes().forEach { node -> texts(node).filter { it.isNotBlank() }.forEach(::println) }
    }

    private fun png(file: String) {
        val view = root()
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(File(file).absoluteFile.also { it.parentFile?.mkdirs() }).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("= saved $file")
    }
}
