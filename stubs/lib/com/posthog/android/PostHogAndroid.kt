// Stands in for the PostHog Android set-up (posthog-android is not served here).
package com.posthog.android

import android.content.Context
import com.posthog.PostHog

class PostHogAndroidConfig(
    val apiKey: String,
    val host: String,
    val captureApplicationLifecycleEvents: Boolean,
    val captureDeepLinks: Boolean,
    val captureScreenViews: Boolean,
)

class PostHogAndroid private constructor() {
    companion object {
        fun setup(context: Context, config: PostHogAndroidConfig) {
            PostHog.setup()
        }
    }
}
