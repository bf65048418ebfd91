package app.local

import app.time.DateTimeProvider
import com.zalririx.common.domain.model.PaymentProfile

/**
 * In-memory cache of the payment profiles that PaymentProfileRepository fetched: the active one,
 * the default one and the list. A value is returned for CACHE_LIFETIME_MILLIS after it was saved;
 * after that (or after clear) the getters give null, so the repository fetches again.
 */
class PaymentLocalSource(private val dateTimeProvider: DateTimeProvider) {

    private class Entry<T>(val value: T, val savedAtMillis: Long)

    @Volatile private var activeProfile: Entry<PaymentProfile>? = null
    @Volatile private var defaultProfile: Entry<PaymentProfile>? = null
    @Volatile private var paymentProfiles: Entry<List<PaymentProfile>>? = null

    fun getActiveProfile(): PaymentProfile? = activeProfile.fresh()

    fun saveActiveProfile(profile: PaymentProfile) {
        activeProfile = entry(profile)
    }

    fun getDefaultProfile(): PaymentProfile? = defaultProfile.fresh()

    fun saveDefaultProfile(profile: PaymentProfile) {
        defaultProfile = entry(profile)
    }

    fun getPaymentProfiles(): List<PaymentProfile>? = paymentProfiles.fresh()

    fun savePaymentProfiles(profiles: List<PaymentProfile>) {
        paymentProfiles = entry(profiles)
    }

    fun clear() {
        activeProfile = null
        defaultProfile = null
        paymentProfiles = null
    }

    private fun <T> entry(value: T) = Entry(value, dateTimeProvider.epochMillis)

    private fun <T> Entry<T>?.fresh(): T? =
        this?.takeIf { dateTimeProvider.epochMillis - it.savedAtMillis < CACHE_LIFETIME_MILLIS }?.value

    private companion object {
        const val CACHE_LIFETIME_MILLIS = 5 * 60 * 1000L
    }
}
