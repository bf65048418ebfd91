/*
 * Sends a throwable or a plain message to Sentry at ERROR level, copying each map entry onto the
 * event's scope as an extra.
 */
package tracking

import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * Reports an error to crash reporting, with the given fields as extras.
 */
class CrashTracker {
    fun reportCrash(throwable: Throwable, extras: Map<String, String>) {
        // The scope callback shapes only this one captured event.
        Sentry.captureException(throwable) { scope ->
            scope.level = SentryLevel.ERROR
            // An empty map adds no extras.
            extras.forEach { (key, value) -> scope.setExtra(key, value) }
        }
    }

    fun report(message: String, extras: Map<String, String>) {
        Sentry.captureMessage(message) { scope ->
            scope.level = SentryLevel.ERROR
            extras.forEach { (key, value) -> scope.setExtra(key, value) }
        }
    }
}
