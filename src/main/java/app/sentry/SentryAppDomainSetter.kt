package app.sentry

import com.zalririx.common.sdk.domain.model.application.AppDomain
import io.sentry.Sentry

/** Tags the crash reports with the app's domain. */
class SentryAppDomainSetter {
    fun setSentryAppDomain(appDomain: AppDomain) {
        Sentry.setTag("appDomain", appDomain.value)
    }
}
