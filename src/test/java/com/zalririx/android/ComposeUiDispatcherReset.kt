package com.zalririx.android

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main-thread dispatcher (AndroidUiDispatcher.Main: the snapshot manager's and the screens'
 * recomposers' coroutines run on it) is made once per Robolectric sandbox, so it outlives a test class.
 * When a test ends with a dispatch of it still in the main looper, Robolectric's reset of the looper
 * drops that message, and the dispatcher, which posts only while none is pending, waits for it ever
 * after: no Compose screen of a later test class recomposes (its one-shot navigation states never
 * navigate). This lets its next dispatch post again, which runs the work it holds too.
 */
internal fun restartComposeUiDispatcher() {
    val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
    if (!main.isInitialized()) return
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (pending in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        AndroidUiDispatcher::class.java.getDeclaredField(pending).apply { isAccessible = true }.setBoolean(dispatcher, false)
    }
}
