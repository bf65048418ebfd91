/*
 * Declares what a focus manager must provide: attaching focus target nodes, moving and clearing
 * focus, exposing the focused bounds, registering listeners, and routing key and pointer events.
 */
package ui.focus

import android.view.KeyEvent
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.d_2
import app.pointer.PointerEvent
import geometry.Rect
import ui.Modifier

interface FocusOwner : CheckInRequested {

    fun attachFocusNode(focusNode: FocusTargetNode)

    val focusState: Modifier

    fun moveFocusInDirection(direction: Boolean, allowWrap: Boolean, priority: Boolean, triggeredByKeyboard: Int): Boolean

    fun getKeyHandler(): CoreModule

    fun getFocusProperties(): DialogDescriptor

    val focusRect: Rect

    fun handlePointerEvent(event: PointerEvent): Boolean

    fun moveFocusTo(direction: d_2, focusRect: Rect): Boolean

    fun dispatchKeyEvent(event: KeyEvent): Boolean

    fun clearFocus()

    fun setFocusListener(listener: CompanionAdapter)

    fun addFocusListener(registration: PositionMonitorRegistration)

    // When no fallback is given, the fallback answers false.
    fun dispatchKeyEventOrElse(event: KeyEvent, orElse: () -> Boolean = { false }): Boolean

    /**
     * The result is a nullable Boolean, so callers must treat null as an outcome distinct from
     * true or false.
     */
    fun performFocusSearch(direction: Int, searchBounds: Rect, checkClazz: (DialogDescriptor) -> Boolean): Boolean?
}
