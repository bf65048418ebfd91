/*
 * Turns a community into the app configuration: its first name, last name, birth date and finance
 * email settings, its receipt, fare type and class level requirements, its companions setup, and
 * its payment providers with the first one's currency. The settings come from the community's own
 * config, so a community without one cannot be mapped.
 */
package app.config

import com.zalririx.common.domain.model.AppConfig
import com.zalririx.common.domain.model.ClassLevelRequirement
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityConfig
import com.zalririx.common.domain.model.UserClassLevel
import app.dateutil.AppConfigFactory

class AppConfigMapper : AppConfigFactory {
    override suspend fun createAppConfig(input: Community, communityConfig: CommunityConfig?): AppConfig {
        // requireNotNull throws IllegalArgumentException when the community carries no config.
        val config = requireNotNull(input.communityConfig)

        val userCommunityId = input.id

        val firstName = config.firstName
        val lastName = config.lastName
        val dateOfBirth = config.dateOfBirth
        val emailAddress = config.financeEmail
        val dailyReceiptRequirement = config.dailyReceipt
        val fareTypeRequirement = config.fareType
        val classLevelRequirement = config.classLevel
        // True when class level is AVAILABLE, or when showClassLevel is set, even if the class
        // level is something else.
        val requireFtqClassLevel =
            config.classLevel == ClassLevelRequirement.AVAILABLE || config.showClassLevel
        val companionsConfig = input.communityConfig?.companionsConfiguration

        // True when at least one provider lists a payment method type; false when there are no
        // providers.
        val hasPaymentMethods = input.paymentProviders.any { it.paymentMethodTypes.isNotEmpty() }

        // Null with no providers, which leaves the currency null.
        val firstProvider = input.paymentProviders.firstOrNull()

        // Arguments are positional, so their order must match AppConfig's constructor.
        return AppConfig(
            userCommunityId,
            firstName,
            lastName,
            dateOfBirth,
            emailAddress,
            dailyReceiptRequirement,
            fareTypeRequirement,
            classLevelRequirement,
            requireFtqClassLevel,
            "dk-ch-ftq",
            companionsConfig,
            hasPaymentMethods,
            input.paymentProviders,
            firstProvider?.currency,
            UserClassLevel.SECOND,
            false,
            false,
        )
    }
}
