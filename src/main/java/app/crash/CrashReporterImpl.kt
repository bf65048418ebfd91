package app.crash

import app.config.ConfigProvider

/**
 * The app's configuration, as the app module provides it: every section on, prices shown as
 * formatted amounts.
 */
class CrashReporterImpl : ConfigProvider {
    override fun isPaymentProfileEnabled(): Boolean = true

    override fun isBillingAccountNameVisible(): Boolean = true

    override fun isBillingAccountNameShown(): Boolean = true

    override fun isCreditHistoryEnabled(): Boolean = true

    override fun shouldShowRawPrice(): Boolean = false

    override fun isWorkProfilesEnabled(): Boolean = true
}
