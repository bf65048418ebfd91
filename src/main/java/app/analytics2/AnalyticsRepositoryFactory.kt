package app.analytics2

import android.content.Context
import app.analytics.AnalyticsTracker
import app.analytics.PostHogWrapper
import app.analytics3.Analytics

object AnalyticsRepositoryFactory {
    fun createAnalytics(context: Context): Analytics {
        val postHogConfig = mh.b_2(
            "null",
            "https://eu.posthog.com",
            false,
            false,
            false,
        )
        mh.a_2.a.b(context, postHogConfig)

        return AnalyticsTracker(PostHogWrapper())
    }
}
