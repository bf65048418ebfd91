/*
 * Key handler that compares the event's key code with one fixed key. On a key-down of that key it
 * calls h on the stored focus object and reports the event as consumed.
 */
package com.zalririx.cc.sdk.internal

import android.view.KeyEvent

internal class EscapeKeyHandler(private val focusRequester: g0.e_2) : (s0.b_2) -> Boolean {
    override fun invoke(keyEvent: s0.b_2): Boolean {
        val nativeEvent = keyEvent.f()
        val isEscape = s0.a_2.p(s0.d_2.a(nativeEvent), s0.a_2.b.l())

        // Key-up events and every other key return false, so they are passed on unhandled.
        return if (isEscape && nativeEvent.action == KeyEvent.ACTION_DOWN) {
            focusRequester.h(androidx.compose.ui.focus.d_2.b.e())
            true
        } else {
            false
        }
    }
}
