package tracking

import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * Reports a warning (a message, or a throwable that is not a crash) to crash reporting, with the
 * given fields as extras.
 */
class MessageTracker {
    fun reportThrowable(throwable: Throwable, extras: Map<String, String>) {
        Sentry.captureException(throwable) { scope ->
            scope.level = SentryLevel.WARNING
            extras.forEach { (key, value) -> scope.setExtra(key, value) }
        }
    }

    fun reportMessage(message: String, extras: Map<String, String>) {
        Sentry.captureMessage(message, SentryLevel.WARNING) { scope ->
            extras.forEach { (key, value) -> scope.setExtra(key, value) }
        }
    }
}
