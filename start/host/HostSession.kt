package host

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.app.Service
import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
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
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap
import java.util.function.IntSupplier
import kotlinx.coroutines.Dispatchers
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowView
import org.robolectric.shadows.ShadowWebView

/**
 * The host's part of the start: runs the manifest's launcher activity under Robolectric and reads a
 * user's steps on standard input, one a line:
 *   tap TEXT | tap #id | tap X Y  click what a touch there clicks: the nearest clickable view or Compose node showing
 *                               TEXT (itself or an ancestor), or with that id; `tap TEXT [N]`: the Nth element showing TEXT;
 *                               `tap X Y`: a touch at that point (pixels, as `png` shows it); a link's words inside a
 *                               text: a finger on them, the text scrolled onto the screen first
 *   hold TEXT | hold X Y        a long press on the element showing TEXT, or at that point (pixels, as `png` shows it)
 *   swipe TEXT                  a finger swipes the row showing TEXT to the left
 *   type #id TEXT | type HINT = TEXT   type TEXT into a field (a Compose field by the label or hint it shows)
 *   back                        press back (the topmost dialog or popup takes it, else the activity's back handling)
 *   open CLASS | open URI       start an activity by class name, or a deep link (ACTION_VIEW)
 *   print                       print the texts on the screen (a dialog, sheet or popup over the activity: its window)
 *   png FILE                    save the screen as a PNG
 *   allow | deny                answer the permission request that the app made last, as the system's dialog would
 *   code                        type the code that the SMS or e-mail brought last into the screen's first field
 *   done                        press the keyboard's action key (Done) in the field typed last
 *   at LAT LON                  the phone stands there: its location providers report fixes there from now on
 *   wait SECONDS                let the app's clock move on
 *   notifications               print the notifications shown (title and text)
 *   tap notification TEXT [ACTION]  open the notification showing TEXT (its content intent), or press its ACTION button
 * Steps that find an element look in the windows topmost first: the activity's dialogs, sheets and popups, then its own.
 * After each step the host runs the app until it is idle (see settle), for at most 20 s.
 * Started by host.Main (see the README), not by the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HostSession.PhoneWebView::class])
class HostSession {

    /** As on a phone, a page that the app loads into a WebView loads: its client hears the page start and finish (Robolectric's load none). */
    @org.robolectric.annotation.Implements(WebView::class)
    class PhoneWebView : ShadowWebView() {
        init { performSuccessfulPageLoadClientCallbacks() }
    }

    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val current: Activity? get() = stack.lastOrNull()?.get()
    /** The request code that each activity started for a result was started with. */
    private val requestCodes = IdentityHashMap<Activity, Int>()
    /** The app's services, made before the launcher and again after each one ended. */
    private val madeServices = mutableMapOf<ComponentName, ServiceController<Service>>()
    /** Permission requests answered already (Robolectric keeps an activity's last one). */
    private val answered = Collections.newSetFromMap(IdentityHashMap<ShadowActivity.PermissionsRequest, Boolean>())
    private val locations get() = app.getSystemService(LocationManager::class.java)
    /** Where the phone stands (`at`), and when (device clock) its next fix is due. */
    private var position: Pair<Double, Double>? = null
    private var nextFix = 0L
    private var fixes = 0
    private val heard = Collections.newSetFromMap(IdentityHashMap<android.location.LocationListener, Boolean>())
    /** The field typed in last (`done` presses its keyboard's action key). */
    private var typed: EditText? = null
    private val told = Collections.newSetFromMap(IdentityHashMap<ConnectivityManager.NetworkCallback, Boolean>())
    /** Finished activities and those a task's clear removed, paused: as on a phone, they stop and are destroyed once the app is idle after the next one resumed. */
    private val ending = mutableListOf<ActivityController<out Activity>>()

    companion object {
        private const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        private const val REQUEST_PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        private const val REQUEST_PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
        private val JVM_THREADS = setOf("Reference Handler", "Signal Dispatcher", "Attach Listener", "Notification Thread")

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
        // the application's process is named after the package, as on a phone (Robolectric leaves it unnamed, and
        // WorkManager then runs no work: the tracker's events, its check-out among them, never reached the backend)
        app.applicationInfo.processName = app.packageName
        // the app's process has its package's name, as on a phone (WorkManager runs work only in that process)
        ShadowApplication.setProcessName(app.applicationInfo.processName)
        startProviders()
        bindableServices()
        // frames come as the clock goes on, as on a phone (Robolectric runs them at once: an endless animation, such as
        // the journey details' spinner, then ran for ever, and the start hung when a journey's link or notification opened it)
        ShadowChoreographer.setPaused(true)
        // a view's animation (a fragment's slide) moves as the window draws it, as on a phone (Robolectric stepped it apart from
        // the drawing: a replaced fragment's slide out never ended, so its view was never destroyed: back from a promotion's
        // details opened from History's Credit page showed the old view, the page's list hidden behind its loading state)
        ShadowView.setUseRealViewAnimations(true)
        start(launch)
        settle()
        val input = BufferedReader(InputStreamReader(Main.input))
        while (true) {
            val line = input.readLine() ?: break
            val step = line.trim()
            if (step.isEmpty() || step.startsWith("#")) continue
            println("> $step")
            reporting { perform(step) }
            reporting { settle() }
        }
        (ending + stack.reversed()).forEach { runCatching { it.close() } }
    }

    private fun reporting(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            println("! ${e.javaClass.simpleName}: ${e.message}")
        }
    }

    private fun perform(step: String) {
        val verb = step.substringBefore(' ')
        val rest = step.substringAfter(' ', "").trim()
        when (verb) {
            "tap" -> tap(rest)
            "hold" -> hold(rest)
            "swipe" -> swipe(rest)
            "type" -> type(rest)
            "back" -> back()
            "open" -> open(rest)
            "print" -> print()
            "png" -> png(rest)
            "allow" -> answer(true)
            "deny" -> answer(false)
            "code" -> code()
            "done" -> done()
            "at" -> at(rest)
            "wait" -> wait(rest)
            "notifications" -> notifications().forEach { println("[notification] ${title(it)} | ${text(it)}") }
            else -> println("! unknown step: $verb")
        }
    }

    /** Android creates the manifest's content providers as the app's process starts; Robolectric leaves that to its caller. */
    private fun startProviders() {
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        providers.sortedByDescending { it.initOrder }.forEach { info ->
            @Suppress("UNCHECKED_CAST")
            reporting { Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority) }
        }
    }

    /**
     * Android creates a service when the app binds it; Robolectric hands a bind no binder unless one was registered:
     * the app's own services are made, and their binders registered, before the launcher.
     */
    private fun bindableServices() {
        val services = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()
        services.filter { it.name.startsWith("com.zalririx.") }.forEach { info ->
            reporting { bindable(ComponentName(app, info.name)) }
        }
    }

    private fun bindable(name: ComponentName) {
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(name.className) as Class<Service>).create()
        madeServices[name] = service
        service.get().onBind(Intent().setComponent(name))?.let {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(name), name, it)
        }
    }

    /**
     * As on a phone, a service of the app that the app stopped ends, and its notification with it (the app lets its
     * binding go before it stops one); the next bind makes it anew.
     */
    private fun endStoppedServices() {
        generateSequence { shadowOf(app).nextStoppedService }.mapNotNull { it.component }.filter { it in madeServices }.forEach { name ->
            runCatching { madeServices.getValue(name).destroy() }
            reporting { bindable(name) }
        }
    }

    private fun start(intent: Intent, requestCode: Int = -1) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            ?.activityInfo?.let { android.content.ComponentName(it.packageName, it.name) }
            ?: error("nothing handles $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            // as finished ones (ending): the resumed one on top pauses now, all stop and are destroyed once the app is idle
            // (closed at once, the login's scope was cancelled before its stage DONE was stored); those below were paused
            // and stopped already (a second pause counted twice at ProcessLifecycleOwner, whose process then never resumed
            // again, and an SDK made after that thought the app in the background and looked up no stations)
            stack.lastOrNull()?.takeIf { it.get().isResumed }?.let { runCatching { it.pause() } }
            ending += stack.reversed()
            stack.clear()
        }
        // as Android does, a single-top activity on top takes the intent itself (onNewIntent)
        val singleTop = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 ||
            app.packageManager.getActivityInfo(component, 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP
        if (singleTop && stack.lastOrNull()?.get()?.javaClass == type) {
            stack.last().newIntent(intent.setComponent(component))
            return
        }
        stack.lastOrNull()?.let { previous -> runCatching { previous.pause().stop() } }
        stack.addLast(Robolectric.buildActivity(type, intent.setComponent(component)).setup())
        // the window draws in each frame's traversal, as on a phone, before what the app posted meanwhile runs (a fragment's slide
        // out ends its view's transition when a posted check finds it not drawn since)
        stack.last().get().let { a -> a.window.decorView.viewTreeObserver.addOnPreDrawListener { if (a === current && a.window.decorView.width > 0) screen(); true } }
        if (requestCode >= 0) requestCodes[stack.last().get()] = requestCode
        println("= ${type.name}")
    }

    /**
     * Runs the app until it is idle: nothing due on the main looper (its clock moving a frame at a time),
     * no request in flight at the backend stand-in, no thread of the app at work (see busy), for several
     * rounds in a row; gives up after [cap] ms and says so. Meanwhile starts what the screen started and
     * drops finished activities (handing their result back), and the phone reports its position.
     */
    private fun settle(cap: Long = 20_000, say: Boolean = true) {
        announceNetwork()
        val deadline = System.currentTimeMillis() + cap
        var quiet = 0
        var calm = 0
        // while the phone stands somewhere, the app gets its next fix once it is idle after the step (it may wait for one)
        var awaitFix = position != null
        while (quiet < 25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // each frame draws the screen, as on a phone (Robolectric's windows have no surface and never drew: what moves only
            // while a window draws, the drawer's slide shut among them, stood still, and the drawer stayed open)
            if ((current?.window?.peekDecorView()?.width ?: 0) > 0) screen()
            endStoppedServices()
            var idle = !switchActivities() && busy().isEmpty()
            // what a finished activity's onPause started goes on until then (destroyed with its pause, the settings' save
            // in onPause was cancelled with the view model's scope, often before it reached the backend)
            if (idle && ending.isNotEmpty()) { ending.forEach { runCatching { it.close() } }; ending.clear(); idle = false }
            calm = if (idle) calm + 1 else 0
            // the phone's fixes come while the app waits (a few rounds idle), never in the middle of its own work: a fix
            // that came while the login's requests were still on their way let the SDK's nearby stations come and go
            // before the login looked for them, and the sign-up's next screen depended on which thread was quicker
            if (calm >= 3 && fix()) idle = false
            quiet = if (idle && !awaitFix) quiet + 1 else 0
            if (idle && calm >= 3 && awaitFix) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((nextFix - SystemClock.elapsedRealtime()).coerceAtLeast(0)))
                awaitFix = false
            }
            if (System.currentTimeMillis() > deadline) {
                if (say) println("! not idle after ${cap / 1000} s: ${busy().joinToString()}")
                break
            }
            Thread.sleep(10)
        }
        if (say && stack.isEmpty()) println("= (no activity)")
    }

    /** Starts what the screen started and drops finished activities; whether anything changed. */
    private fun switchActivities(): Boolean {
        var changed = false
        // Robolectric hands what the app started newest first: it starts in the app's order (TaskStackBuilder, startActivities,
        // PendingIntent.getActivities: the main screen, then the ticket over it)
        val started = ArrayDeque<Intent>()
        val forResults = mutableListOf<ShadowActivity.IntentForResult>()
        while (true) {
            if (started.isEmpty()) {
                generateSequence { shadowOf(app).nextStartedActivity }.forEach(started::addFirst)
                current?.let { a -> generateSequence { shadowOf(a).nextStartedActivityForResult }.forEach(forResults::add) }
            }
            val next = started.removeFirstOrNull() ?: break
            val forResult = forResults.lastOrNull { it.intent === next }
            changed = true
            if (next.action == REQUEST_PERMISSIONS) {
                // the system's permission dialog: `allow` or `deny` answers it
                println("= asks for ${next.getStringArrayExtra(REQUEST_PERMISSIONS_NAMES)?.joinToString()}")
                continue
            }
            if (next.action == Intent.ACTION_CHOOSER) {
                // the system's share sheet: the start shows what the app shares, as a phone's chooser offers it to other apps
                @Suppress("DEPRECATION")
                println("= shares: ${(next.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))?.getCharSequenceExtra(Intent.EXTRA_TEXT)}")
                continue
            }
            val finishing = stack.filter { it.get().isFinishing }
            // the finishing activity on top (the one resumed) pauses; each stops and is destroyed later (ending)
            finishing.forEach { if (it === stack.last()) runCatching { it.pause() }; stack.remove(it); ending += it }
            start(next, forResult?.requestCode ?: -1)
            shadowOf(Looper.getMainLooper()).idle()
        }
        while (stack.isNotEmpty() && current!!.isFinishing) {
            val finished = stack.removeLast()
            runCatching { finished.pause() }
            ending += finished
            val below = stack.lastOrNull()
            requestCodes.remove(finished.get())?.let { code ->
                below?.let { shadowOf(it.get()).callOnActivityResult(code, shadowOf(finished.get()).resultCode, shadowOf(finished.get()).resultIntent) }
            }
            below?.let { runCatching { it.restart().resume() }; println("= ${it.get().javaClass.name}") }
            changed = true
        }
        return changed
    }

    /** What keeps the app from being idle: the main looper, backend requests in flight, threads at work. */
    private fun busy(): List<String> {
        val busy = mutableListOf<String>()
        // the main looper, and a looper of the app's own threads whose thread has yet to take a message that is due
        ShadowLooper.getAllLoopers().filter { !shadowOf(it).isIdle }.forEach { busy += "the looper of ${it.thread.name}" }
        // the app's coroutines: a worker at a task, or a task queued while the worker woken for it has yet to run
        val scheduler = Dispatchers.Default.javaClass.superclass.getDeclaredField("coroutineScheduler").apply { isAccessible = true }.get(Dispatchers.Default)
        if (Regex("(CPU|blocking|queue size) = [1-9]").containsMatchIn(scheduler.toString())) busy += "coroutines"
        val inFlight = (System.getProperties()["host.requestsInFlight"] as? IntSupplier)?.asInt ?: 0
        if (inFlight > 0) busy += "$inFlight backend requests"
        // a thread at work runs code, Java or native (a class being defined, SQLite); one waiting on a socket or a poll sits in
        // sun.nio.ch's native methods, unless it waits in the app's HTTP call for its answer (which the stand-in may not have yet,
        // or have sent already)
        Thread.getAllStackTraces().forEach { (thread, frames) ->
            val calling = frames.any { it.className.startsWith("okhttp3.internal.connection.") }
            if (thread !== Thread.currentThread() && thread.name !in JVM_THREADS && (calling || thread.state == Thread.State.RUNNABLE &&
                frames.isNotEmpty() && !(frames[0].isNativeMethod && frames[0].className.startsWith("sun.nio.ch.")))
            ) busy += "thread ${thread.name}"
        }
        return busy
    }

    private fun root(): View = current?.window?.decorView ?: error("no activity")

    /** The current activity's own window and, over it, its dialogs, sheets and popups as they opened: bottom first. */
    private fun layers(): List<View> = listOf(root()) + WindowManagerGlobal.getInstance().windowViews.filter { window ->
        window !== root() && window.isShown && generateSequence(window.context) { (it as? ContextWrapper)?.baseContext }.any { it === current }
    }

    /** The windows that a finger reaches, topmost first, down to the first that takes every touch (a popup that can't take focus lets touches through). */
    private fun windows(): List<View> = layers().reversed().let { all ->
        all.take(all.indexOfFirst { it === root() || ((it.layoutParams as WindowManager.LayoutParams).flags and
            (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0 } + 1)
    }

    private fun views(view: View): Sequence<View> = sequence {
        if (view.visibility != View.VISIBLE) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /** What a window shows, in its order: its views and, at a Compose view, the Compose nodes. */
    private fun shown(window: View): Sequence<Any> = views(window).flatMap { view ->
        fun walk(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
            yield(node)
            node.children.forEach { yieldAll(walk(it)) }
        }
        sequenceOf<Any>(view) + ((view as? ViewRootForTest)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptySequence())
    }

    private fun texts(item: Any): List<String> = when (item) {
        is SemanticsNode -> item.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(item.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            item.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        is View -> listOfNotNull((item as? TextView)?.text?.toString()?.trim(), item.contentDescription?.toString())
        else -> emptyList()
    }

    /**
     * What a node shows: its texts, and its content description unless a text of its own, or of a node below it, draws
     * the same (a row that tells a screen reader the label that a text inside it draws): the screen shows that once.
     */
    private fun shows(node: SemanticsNode): List<String> {
        fun drawn(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
        fun below(n: SemanticsNode): Sequence<String> = drawn(n).asSequence() + n.children.asSequence().flatMap(::below)
        return drawn(node) + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().filter { it !in below(node) }
    }

    private fun byId(name: String): View {
        val id = current!!.resources.getIdentifier(name, "id", current!!.packageName)
            .takeIf { it != 0 } ?: error("no id $name")
        return windows().firstNotNullOfOrNull { w -> views(w).firstOrNull { it.id == id } } ?: error("no view with id $name on screen")
    }

    /**
     * The element that TARGET names (`#id`, or the text it shows; `TEXT [N]`: the Nth showing it, as `print` lists them), in
     * the topmost window that shows it, and what a touch on it clicks: itself or its nearest clickable ancestor (a list's row).
     */
    private fun find(target: String): Triple<View, Any, Any?> {
        if (target.startsWith("#")) return byId(target.drop(1)).let { Triple(it.rootView, it, clickable(it)) }
        val nth = Regex("(.*?)\\s*\\[(\\d+)]").matchEntire(target)
        val text = nth?.groupValues?.get(1) ?: target
        for (window in windows()) {
            val taking = shown(window).filter { text in texts(it) }.map { it to clickable(it) }.toList()
            (if (nth != null) taking.getOrNull(nth.groupValues[2].toInt() - 1) else taking.firstOrNull { it.second != null } ?: taking.firstOrNull())
                ?.let { return Triple(window, it.first, it.second) }
        }
        error("nothing shows \"$text\"")
    }

    private fun clickable(item: Any): Any? = when (item) {
        is SemanticsNode -> generateSequence(item) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        else -> generateSequence(item as View) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> }
    }

    /** A tap: the click of what a touch there clicks; as on a phone, a disabled view or node takes none. */
    private fun tap(target: String) {
        if (target.startsWith("notification ")) return tapNotification(target.removePrefix("notification ").trim())
        point(target)?.let { return touch(windows().first(), listOf(it)) }
        // a text whose words are a link (a span covering them) takes a finger on them, as a link inside a text does
        fun linked(item: Any) = ((item as? TextView)?.text as? Spanned)?.let { s -> s.getSpans(0, s.length, ClickableSpan::class.java)
            .any { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString().trim() == target } } == true
        if (windows().none { w -> shown(w).any { target in texts(it) && !linked(it) } }) link(target)?.let { return touch(it.first, listOf(it.second)) }
        val (window, item, clickable) = find(target)
        // a view that nothing around takes a click for gets the click itself
        val taker = clickable ?: item.takeIf { it is View }
        when {
            taker is SemanticsNode -> if (SemanticsProperties.Disabled in taker.config) error("\"$target\" is disabled")
                else taker.config[SemanticsActions.OnClick].action?.invoke()
            taker !is View -> touch(window, listOf(center(item)))  // no Compose node takes a click there: a touch, as a finger gives
            !taker.isEnabled -> error("\"$target\" is disabled")
            taker.parent is AdapterView<*> && !taker.isClickable -> (taker.parent as AdapterView<*>).let { list ->
                val position = list.getPositionForView(taker)
                list.performItemClick(taker, position, list.getItemIdAtPosition(position))
            }
            else -> taker.performClick()
        }
    }

    /**
     * A link that shows TEXT inside a text (a span that a finger on its words clicks): the text scrolled onto the screen, as a
     * user scrolls to it, and the point of those words in its window.
     */
    private fun link(text: String): Pair<View, Pair<Float, Float>>? {
        for (window in windows()) for (view in views(window).filterIsInstance<TextView>()) {
            val spanned = view.text as? Spanned ?: continue
            val span = spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
                .firstOrNull { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString().trim() == text } ?: continue
            val offset = (spanned.getSpanStart(span) + spanned.getSpanEnd(span)) / 2
            val line = view.layout.getLineForOffset(offset)
            val x = view.totalPaddingLeft + view.layout.getPrimaryHorizontal(offset).toInt()
            val y = view.totalPaddingTop + (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2
            view.requestRectangleOnScreen(android.graphics.Rect(x, y - 1, x + 1, y + 1), true)
            shadowOf(Looper.getMainLooper()).idle()
            val at = IntArray(2).also(view::getLocationInWindow)
            return window to ((at[0] + x).toFloat() to (at[1] + y).toFloat())
        }
        return null
    }

    /** A long press on the element showing TEXT, or at the point X Y of the topmost window. */
    private fun hold(target: String) {
        val point = point(target)
        val (window, item) = point?.let { Triple(windows().first(), null, null) } ?: find(target)
        touch(window, listOf(item?.let(::center) ?: point!!), holdFor = 2L * android.view.ViewConfiguration.getLongPressTimeout())
    }

    /** `X Y`: a point of the screen, in pixels. */
    private fun point(target: String) = target.split(' ').mapNotNull(String::toFloatOrNull).takeIf { it.size == 2 }?.let { it[0] to it[1] }

    /** A finger swipes the row showing TEXT to the left, across most of the window's width. */
    private fun swipe(target: String) {
        val (window, item) = find(target)
        val y = center(item).second
        touch(window, (0..10).map { window.width * (0.9f - it * 0.08f) to y })
    }

    /** The middle of an element, in its window's pixels. */
    private fun center(item: Any): Pair<Float, Float> = when (item) {
        is SemanticsNode -> item.boundsInWindow.center.let { it.x to it.y }
        else -> (item as View).let { v -> IntArray(2).also(v::getLocationInWindow).let { it[0] + v.width / 2f to it[1] + v.height / 2f } }
    }

    /**
     * A finger on the window: down at the first point, on to each next a frame later, held [holdFor] ms (of the app's clock and
     * the wall's: Compose times a long press by the wall's), lifted at the last.
     */
    private fun touch(window: View, points: List<Pair<Float, Float>>, holdFor: Long = 0) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, at: Pair<Float, Float>) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.first, at.second, 0).run {
            source = InputDevice.SOURCE_TOUCHSCREEN
            window.dispatchTouchEvent(this)
            recycle()
        }
        fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        send(MotionEvent.ACTION_DOWN, points.first())
        points.drop(1).forEach { frame(); send(MotionEvent.ACTION_MOVE, it) }
        val until = System.currentTimeMillis() + holdFor
        while (System.currentTimeMillis() < until) { frame(); Thread.sleep(10) }
        frame()
        send(MotionEvent.ACTION_UP, points.last())
    }

    /** `TEXT ACTION`: the action button ACTION of the notification showing TEXT; else TEXT alone: the notification itself. */
    private fun tapNotification(target: String) {
        notifications().asReversed().firstNotNullOfOrNull { n ->
            n.actions.orEmpty().firstOrNull { a -> target.endsWith(" ${a.title}") && target.removeSuffix(" ${a.title}").trim().let { it in title(n) || it in text(n) } }
        }?.let { it.actionIntent.send(); return }
        val shown = notifications().lastOrNull { target in title(it) || target in text(it) } ?: error("no notification shows \"$target\"")
        (shown.contentIntent ?: error("the notification opens nothing")).send()
    }

    /** The field named by `#id`, or by the hint, label or text that it shows (a label just before it, too), in the topmost window that has it. */
    private fun type(rest: String) {
        val (target, text) = if (rest.startsWith("#")) {
            rest.substringBefore(' ') to rest.substringAfter(' ', "")
        } else {
            // `type HINT =` (the line ends there) empties the field
            rest.substringBefore(" =").trim() to rest.substringAfter(" =", "").removePrefix(" ")
        }
        if (target.startsWith("#")) {
            (byId(target.drop(1)) as EditText).also { typed = it }.setText(text)
            return
        }
        fun SemanticsNode.shows(): Boolean = target in texts(this) || children.any { it.shows() }
        for (window in windows()) {
            val shown = shown(window).toList()
            val at = shown.indexOfFirst { target in texts(it) || (it as? EditText)?.hint?.toString() == target }.takeIf { it >= 0 } ?: continue
            shown.filterIsInstance<SemanticsNode>().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && it.shows() }?.let {
                it.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
                return
            }
            // a view's field, or the first after its label
            (shown.drop(at).firstOrNull { it is EditText || it is SemanticsNode } as? EditText)?.let { typed = it; it.setText(text); return }
            // a Compose field that keeps its editing from the semantics: a finger taps it, and the keyboard replaces its text
            touch(window, listOf(center(shown[at])))
            settle(cap = 5_000, say = false)
            val keyboard = views(window).filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { it.view.onCreateInputConnection(EditorInfo()) }
                ?: error("\"$target\" takes no typing")
            keyboard.performContextMenuAction(android.R.id.selectAll)
            keyboard.commitText(text, 1)
            return
        }
        error("no field \"$target\"")
    }

    /** The system's back: the topmost dialog or popup takes the key itself; else the activity's back handling. */
    private fun back() {
        val window = windows().firstOrNull() ?: error("no activity")
        if (window === root()) return current!!.onBackPressed()
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    }

    private fun open(target: String) {
        val intent = if ("://" in target || target.startsWith("intent:")) {
            Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(app.packageName)
        } else {
            Intent().setClassName(app.packageName, target)
        }
        start(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** As the system's dialog would: grants (or denies) what the request asked, and hands the result to the activity. */
    private fun answer(granted: Boolean) {
        val (activity, request) = stack.reversed().map { it.get() }.firstNotNullOfOrNull { a ->
            shadowOf(a).lastRequestedPermission?.takeIf { it !in answered }?.let { a to it }
        } ?: error("no permission request")
        answered += request
        val permissions = request.requestedPermissions
        if (granted) {
            // precise location comes with approximate location, as the system grants it
            val implied = if (Manifest.permission.ACCESS_FINE_LOCATION in permissions) arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION) else emptyArray()
            shadowOf(app).grantPermissions(*permissions, *implied)
        } else {
            shadowOf(app).denyPermissions(*permissions)
        }
        val results = IntArray(permissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // the dialog's answer comes back as the system hands it back: the activity then takes requests again
        val answer = Intent(REQUEST_PERMISSIONS).putExtra(REQUEST_PERMISSIONS_NAMES, permissions).putExtra(REQUEST_PERMISSIONS_RESULTS, results)
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer)
        println("= ${if (granted) "allowed" else "denied"}: ${permissions.joinToString()}")
    }

    /** Types the code that the backend stand-in sent last (host.Main keeps it) into the screen's first field. */
    private fun code() {
        val code = System.getProperty("host.lastCode") ?: error("no code sent yet")
        val shown = windows().flatMap { shown(it) }
        shown.filterIsInstance<EditText>().firstOrNull()?.let { typed = it; it.setText(code); return }
        val node = shown.filterIsInstance<SemanticsNode>().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: error("no field")
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(code))
    }

    private fun done() {
        typed?.takeIf { it.isAttachedToWindow }?.let { it.onEditorAction(EditorInfo.IME_ACTION_DONE); return }
        val node = windows().flatMap { shown(it) }.filterIsInstance<SemanticsNode>().firstOrNull { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            ?: error("no field typed in")
        node.config[SemanticsActions.OnImeAction].action?.invoke()
    }

    private fun at(rest: String) {
        val (latitude, longitude) = rest.split(Regex("\\s+")).map(String::toDouble)
        position = latitude to longitude
        nextFix = 0
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    }

    /**
     * While the phone stands somewhere, its GPS and network providers report a fix there every 2 s of its
     * clock, and at once to a listener that the app adds, as a receiver that is on already would; settle
     * calls this only while the app waits. Whether a fix came.
     */
    private fun fix(): Boolean {
        val (latitude, longitude) = position ?: return false
        val listeners = shadowOf(locations).locationUpdateListeners
        val added = listeners.any { it !in heard }
        heard.clear()
        heard.addAll(listeners)
        if (!added && SystemClock.elapsedRealtime() < nextFix) return false
        nextFix = SystemClock.elapsedRealtime() + 2000
        // fixes scatter by about a metre, as a real receiver's do
        val jitter = (fixes++ % 4) * 0.00001
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(locations).simulateLocation(Location(provider).apply {
                this.latitude = latitude + jitter
                this.longitude = longitude
                accuracy = 5f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
        return true
    }

    /** The app's clock moves on by SECONDS, a second at a time, the app settling after each. */
    private fun wait(seconds: String) {
        repeat(seconds.toDouble().toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            settle(cap = 2_000, say = false)
        }
    }

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun title(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString().orEmpty()

    private fun text(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString().orEmpty()

    /** The phone is online: each network callback (work constraints among them) hears once of a validated internet network. */
    private fun announceNetwork() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.filter { told.add(it) }.forEach {
            it.onAvailable(network)
            it.onCapabilitiesChanged(network, capabilities)
        }
    }

    /** The texts of the windows that a finger reaches, topmost first; a window over the activity says what it is. */
    private fun print() {
        println("= ${current?.javaClass?.name}")
        windows().forEach { window ->
            if (window !== root()) println("= window ${ShadowDialog.getShownDialogs().firstOrNull { it.window?.peekDecorView() === window }?.javaClass?.simpleName ?: "popup"}")
            shown(window).forEach { item ->
                when {
                    item is EditText -> println("[field ${item.text.ifEmpty { item.hint ?: "" }}]")
                    item is TextView && !item.text.isNullOrBlank() -> println(item.text)
                    item is WebView -> println("[web ${item.url}]")
                    item is SemanticsNode -> shows(item).filter { it.isNotBlank() }.forEach(::println)
                }
            }
        }
    }

    /** Saves the screen as it shows (see screen) as a PNG. */
    private fun png(file: String) {
        val bitmap = screen()
        FileOutputStream(File(file).absoluteFile.also { it.parentFile?.mkdirs() }).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("= saved $file")
    }

    /** The screen as it shows: the activity's window, and the windows over it where they stand. */
    private fun screen(): Bitmap {
        val view = root()
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        layers().forEach { window ->
            // where the window manager places a window: by its gravity and offsets; a dialog dims what lies behind it
            val params = window.layoutParams as WindowManager.LayoutParams
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(android.graphics.Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            val at = android.graphics.Rect().also { android.view.Gravity.apply(params.gravity, window.width, window.height, android.graphics.Rect(0, 0, width, height), params.x, params.y, it) }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            // a phone's screen stamps each frame with the drawing time, which moves a view's animation (a fragment's slide)
            org.robolectric.util.ReflectionHelpers.getField<Any?>(window, "mAttachInfo")?.let { org.robolectric.util.ReflectionHelpers.setField(it, "mDrawingTime", SystemClock.uptimeMillis()) }
            window.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }
}
