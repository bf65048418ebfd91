package host

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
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
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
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
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap
import java.util.function.IntSupplier
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's part of the start: runs the manifest's launcher activity under Robolectric and reads a
 * user's steps on standard input, one a line:
 *   tap TEXT | tap #id          click the view (or Compose node) showing TEXT, or with that id
 *   type #id TEXT | type HINT = TEXT   type TEXT into a field
 *   back                        press back
 *   open CLASS | open URI       start an activity by class name, or a deep link (ACTION_VIEW)
 *   print                       print the texts on the screen
 *   png FILE                    save the screen as a PNG
 *   allow | deny                answer the permission request that the app made last, as the system's dialog would
 *   code                        type the code that the SMS or e-mail brought last into the screen's first field
 *   done                        press the keyboard's action key (Done) in the field typed last
 *   at LAT LON                  the phone stands there: its location providers report fixes there from now on
 *   wait SECONDS                let the app's clock move on
 *   notifications               print the notifications shown (title and text)
 *   tap notification TEXT       open the notification showing TEXT (its content intent)
 * After each step the host runs the app until it is idle (see settle), for at most 20 s.
 * Started by host.Main (see the README), not by the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostSession {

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
        stack.reversed().forEach { runCatching { it.pause().stop().destroy() } }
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
            stack.reversed().forEach { runCatching { it.pause().stop().destroy() } }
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
            endStoppedServices()
            var idle = !switchActivities() && busy().isEmpty()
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
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: current?.let { shadowOf(it).nextStartedActivity } ?: break
            val forResult = current?.let { a -> generateSequence { shadowOf(a).nextStartedActivityForResult }.lastOrNull { it.intent === next } }
            changed = true
            if (next.action == REQUEST_PERMISSIONS) {
                // the system's permission dialog: `allow` or `deny` answers it
                println("= asks for ${next.getStringArrayExtra(REQUEST_PERMISSIONS_NAMES)?.joinToString()}")
                continue
            }
            val finishing = stack.filter { it.get().isFinishing }
            finishing.forEach { runCatching { it.pause().stop().destroy() }; stack.remove(it) }
            start(next, forResult?.requestCode ?: -1)
            shadowOf(Looper.getMainLooper()).idle()
        }
        while (stack.isNotEmpty() && current!!.isFinishing) {
            val finished = stack.removeLast()
            runCatching { finished.pause().stop().destroy() }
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
        if (!shadowOf(Looper.getMainLooper()).isIdle) busy += "the main looper"
        val inFlight = (System.getProperties()["host.requestsInFlight"] as? IntSupplier)?.asInt ?: 0
        if (inFlight > 0) busy += "$inFlight backend requests"
        // a thread at work runs Java code; one waiting on a socket or a poll sits in a native method
        Thread.getAllStackTraces().forEach { (thread, frames) ->
            if (thread !== Thread.currentThread() && thread.state == Thread.State.RUNNABLE &&
                frames.isNotEmpty() && !frames[0].isNativeMethod && thread.name !in JVM_THREADS
            ) busy += "thread ${thread.name}"
        }
        return busy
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
        if (target.startsWith("notification ")) {
            val text = target.removePrefix("notification ").trim()
            val shown = notifications().lastOrNull { text in title(it) || text in text(it) } ?: error("no notification shows \"$text\"")
            (shown.contentIntent ?: error("the notification opens nothing")).send()
            return
        }
        // as on a phone, a disabled view takes no tap
        fun View.tapped() { if (isEnabled) performClick() else error("\"$target\" is disabled") }
        if (target.startsWith("#")) {
            byId(target.drop(1)).tapped()
            return
        }
        views().filterIsInstance<TextView>().lastOrNull { it.text?.toString()?.trim() == target }?.let { view ->
            var clickable: View? = view
            while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
            (clickable ?: view).tapped()
            return
        }
        views().lastOrNull { it.contentDescription?.toString() == target }?.let { it.tapped(); return }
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
            (byId(target.drop(1)) as EditText).also { typed = it }.setText(text)
            return
        }
        views().filterIsInstance<EditText>().firstOrNull { it.hint?.toString() == target || it.text.toString() == target }
            ?.let { typed = it; it.setText(text); return }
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
        views().filterIsInstance<EditText>().firstOrNull()?.let { typed = it; it.setText(code); return }
        val node = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: error("no field")
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(code))
    }

    private fun done() {
        typed?.takeIf { it.isAttachedToWindow }?.let { it.onEditorAction(EditorInfo.IME_ACTION_DONE); return }
        val node = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnImeAction) != null } ?: error("no field typed in")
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
