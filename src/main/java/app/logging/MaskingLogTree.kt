/*
 * Sends warning and error log lines to message and crash trackers, but only while the remote
 * logger feature flag is enabled. Each log call launches a coroutine on the application scope, so
 * the flag check and the reporting happen after log has returned. Email addresses are masked first
 * and phone-like digit runs second, and newlines are escaped before the text is sent. Priorities
 * other than WARN and ERROR are dropped.
 */
package app.logging

import android.util.Log
import timber.log.Timber
import app.featureflags.FeatureFlags
import app.featureflags3.FeatureFlagResolver
import tracking.CrashTracker
import tracking.MessageTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class MaskingLogTree(
        private val trackMessage: MessageTracker,
        private val trackCrash: CrashTracker,
        private val isFeatureFlagEnabled: FeatureFlagResolver,
        private val applicationScope: CoroutineScope
) : Timber.Tree() {
    override fun log(
            priority: Int,
            tag: String?,
            message: String,
            throwable: Throwable?
    ) {
        applicationScope.launch {
            if (fetchMaskingFlag()) {
                // Emails are masked before phone numbers, so digits inside an address are already
                // '*' by the time the phone pattern runs. For example, "call 555-1234\nbye"
                // becomes "call xxxxxxxx\\nbye".
                val sanitizedMessage = redactPhoneNumbers(redactEmailAddresses(message)).replace("\n", "\\n")
                val extraFields = mutableMapOf(
                        "priority" to priority.toString(),
                        "message" to sanitizedMessage
                )

                if (tag != null) {
                    extraFields["tag"] = tag
                }

                when (priority) {
                    // With a throwable, the sanitized text is sent only inside extraFields under
                    // "message".
                    Log.WARN -> if (throwable != null) {
                        trackMessage.reportThrowable(throwable, extraFields)
                    } else {
                        trackMessage.reportMessage(sanitizedMessage, extraFields)
                    }
                    // An ERROR without a throwable is still reported as a crash, wrapped in an
                    // UnknownError that carries the sanitized text.
                    Log.ERROR -> trackCrash.reportCrash(
                            throwable ?: UnknownError(sanitizedMessage),
                            extraFields
                    )
                }
            }
        }
    }

    private suspend fun fetchMaskingFlag(): Boolean {
        // first() takes only the flow's first emission, so each log line reads the flag value
        // once.
        return isFeatureFlagEnabled.evaluate(FeatureFlags.instance.remoteLoggerEnabled).first()
    }

    private fun redactEmailAddresses(message: String): String =
            message.replace(emailPattern, ::maskEmailMatch)

    private fun redactPhoneNumbers(message: String): String =
            message.replace(phonePattern, ::maskPhoneMatch)

    private fun maskEmailMatch(matchResult: MatchResult): CharSequence {
        val (localPart, domainPart) = matchResult.value.split("@")
        return "${"*".repeat(localPart.length)}@${"*".repeat(domainPart.length)}"
    }

    /**
     * Only the length of the match is kept, so "555-1234" becomes "xxxxxxxx".
     */
    private fun maskPhoneMatch(matchResult: MatchResult): CharSequence =
            "x".repeat(matchResult.value.length)

    companion object {
        /* Regular expression aimed at matching email addresses
        * (local part, "@", domain).
        * */
        private val emailPattern = Regex(
                "[a-zA-Z0-9+._%\\-]{1,256}@" +
                        "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                        "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+",
                RegexOption.IGNORE_CASE
        )

        /*
        * Regular expression aimed at matching phone numbers.
        * */
        private val phonePattern = Regex(
                "\\d{1,4}?[-.\\s]?\\(?\\d{1,3}?\\)?[-.\\s]?\\d{1,4}[-.\\s]?\\d{1,4}[-.\\s]?\\d{1,9}"
        )
    }
}
