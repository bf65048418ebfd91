/*
 * Immutable holder for three nullable values; as a plain class, not a data class, it compares by
 * identity.
 */
package com.evdedor.checkout.sheet

class EventReply(
    val isWebView: Boolean?,
    val isWebViewChanged: Boolean?,
    val userAgent: String?
)
