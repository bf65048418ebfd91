package app.config

/**
 * What this build of the app shows: payment profiles, billing account names, credit history, raw
 * prices and work profiles.
 */
interface ConfigProvider {
    fun isPaymentProfileEnabled(): Boolean

    fun isBillingAccountNameVisible(): Boolean

    fun isBillingAccountNameShown(): Boolean

    fun isCreditHistoryEnabled(): Boolean

    fun shouldShowRawPrice(): Boolean

    fun isWorkProfilesEnabled(): Boolean
}
