package app.feed.ui

import android.content.Context

/**
 * The app feed's menu on the travel screen, built with the action that opens the ticket.
 */
class AppFeedMenu(private val context: Context, private val onOpenTicket: () -> Unit)
