/*
 * Sets up the PostHog Android SDK with an EU host and three disabled flags, then returns an
 * AnalyticsTracker backed by a PostHogWrapper.
 */
package app.analytics2

import android.content.Context
import app.analytics.AnalyticsTracker
import app.analytics.PostHogWrapper
import app.analytics3.AnalyticsTracker as Analytics
import com.posthog.android.PostHogAndroid
import com.posthog.android.PostHogAndroidConfig

object AnalyticsRepositoryFactory {
    fun createAnalytics(context: Context): Analytics {
        val postHogConfig = PostHogAndroidConfig(
            "null",
            "https://eu.posthog.com",
            false,
            false,
            false,
        )
        // Each call runs setup again before building a new tracker.
        PostHogAndroid.setup(context, postHogConfig)

        return AnalyticsTracker(PostHogWrapper())
    }
}
