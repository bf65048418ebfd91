/*
 * Carries per-community app configuration as an immutable value with hand-written equals, hashCode
 * and toString. Constructor arguments are copied once into read-only properties and never
 * reassigned. equals compares the requirement fields and defaultClassLevel by reference and
 * everything else by ==. hashCode folds every field in declaration order, and toString prints them
 * in that same order.
 */
package com.zalririx.common.domain.model

public class AppConfig(
    communityId: CommunityId?,
    firstName: ConfigRequirement,
    lastName: ConfigRequirement,
    dateOfBirth: ConfigRequirement,
    financeEmail: ConfigRequirement,
    dailyReceipt: DailyReceiptRequirement,
    fareType: FareTypeRequirement,
    classLevel: ClassLevelRequirement,
    shouldShowClassLevel: Boolean,
    zendeskDispatchKey: String?,
    companionsConfiguration: CompanionsConfiguration?,
    hasPaymentProvider: Boolean,
    paymentProviders: List<PaymentProvider>,
    currency: CurrencyId?,
    defaultClassLevel: UserClassLevel,
    hasInformationUrl: Boolean,
    isExperimentExpired: Boolean,
) {
    public val communityId: CommunityId? = communityId
    public val firstName: ConfigRequirement = firstName
    public val lastName: ConfigRequirement = lastName
    public val dateOfBirth: ConfigRequirement = dateOfBirth
    public val financeEmail: ConfigRequirement = financeEmail
    public val dailyReceipt: DailyReceiptRequirement = dailyReceipt
    public val fareType: FareTypeRequirement = fareType
    public val classLevel: ClassLevelRequirement = classLevel
    public val shouldShowClassLevel: Boolean = shouldShowClassLevel
    public val zendeskDispatchKey: String? = zendeskDispatchKey
    public val companionsConfiguration: CompanionsConfiguration? = companionsConfiguration
    public val hasPaymentProvider: Boolean = hasPaymentProvider
    public val paymentProviders: List<PaymentProvider> = paymentProviders
    public val currency: CurrencyId? = currency
    public val defaultClassLevel: UserClassLevel = defaultClassLevel
    public val hasInformationUrl: Boolean = hasInformationUrl
    public val isExperimentExpired: Boolean = isExperimentExpired

    /**
     * The fields firstName through classLevel, plus defaultClassLevel, use ===. Two configs
     * holding distinct but structurally equal objects there therefore compare unequal. Every other
     * field uses ==, and paymentProviders is compared element by element in list order.
     */
    override fun equals(other: Any?): Boolean {
        // Returns early for the same instance before comparing all seventeen fields.
        if (this === other) return true
        if (other !is AppConfig) return false
        return (this.communityId == other.communityId) &&
            (this.firstName === other.firstName) &&
            (this.lastName === other.lastName) &&
            (this.dateOfBirth === other.dateOfBirth) &&
            (this.financeEmail === other.financeEmail) &&
            (this.dailyReceipt === other.dailyReceipt) &&
            (this.fareType === other.fareType) &&
            (this.classLevel === other.classLevel) &&
            (this.shouldShowClassLevel == other.shouldShowClassLevel) &&
            (this.zendeskDispatchKey == other.zendeskDispatchKey) &&
            (this.companionsConfiguration == other.companionsConfiguration) &&
            (this.hasPaymentProvider == other.hasPaymentProvider) &&
            (this.paymentProviders == other.paymentProviders) &&
            (this.currency == other.currency) &&
            (this.defaultClassLevel === other.defaultClassLevel) &&
            (this.hasInformationUrl == other.hasInformationUrl) &&
            this.isExperimentExpired == other.isExperimentExpired
    }

    /**
     * Folds each field's hash into result with the multiplier 31, in the order equals checks them.
     * Identical references always give identical hashes, so the reference-compared fields still
     * keep equal configs hashing alike.
     */
    override fun hashCode(): Int {
        // Because result starts at 0, a null communityId contributes nothing: result is still 0
        // after that step, and after the firstName step it equals firstName.hashCode().
        var result = 0

        // Null maps to 0 here and for zendeskDispatchKey, companionsConfiguration and currency, so
        // a null field never throws.
        result = 31 * result + (if (communityId == null) 0 else communityId.hashCode())
        // Int multiplication and addition may wrap past the Int range as fields accumulate; the
        // wrapped value is still a valid hash.
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + dateOfBirth.hashCode()
        result = 31 * result + financeEmail.hashCode()
        result = 31 * result + dailyReceipt.hashCode()
        result = 31 * result + fareType.hashCode()
        result = 31 * result + classLevel.hashCode()
        // Boolean hashCode is 1231 for true and 1237 for false, so flipping this flag changes the
        // result even when every other field matches.
        result = 31 * result + shouldShowClassLevel.hashCode()
        result = 31 * result + (if (zendeskDispatchKey == null) 0 else zendeskDispatchKey.hashCode())
        result = 31 * result + (if (companionsConfiguration == null) 0 else companionsConfiguration.hashCode())
        result = 31 * result + hasPaymentProvider.hashCode()
        result = 31 * result + paymentProviders.hashCode()
        result = 31 * result + (if (currency == null) 0 else currency.hashCode())
        result = 31 * result + defaultClassLevel.hashCode()
        result = 31 * result + hasInformationUrl.hashCode()
        result = 31 * result + isExperimentExpired.hashCode()

        return result
    }

    /**
     * Prints all seventeen fields in declaration order. The nullable communityId and currency
     * print the literal null when absent, matching how the other nullable fields render through
     * string templates.
     */
    override fun toString(): String {
        @Suppress("MaxLineLength")
        return "AppConfig(communityId=${if (communityId == null) "null" else this.communityId.toString()}, " +
            "firstName=$firstName, " +
            "lastName=$lastName, " +
            "dateOfBirth=$dateOfBirth, " +
            "financeEmail=$financeEmail, " +
            "dailyReceipt=$dailyReceipt, " +
            "fareType=$fareType, " +
            "classLevel=$classLevel, " +
            "shouldShowClassLevel=$shouldShowClassLevel, " +
            "zendeskDispatchKey=$zendeskDispatchKey, " +
            "companionsConfiguration=$companionsConfiguration, " +
            "hasPaymentProvider=$hasPaymentProvider, " +
            "paymentProviders=$paymentProviders, " +
            "currency=${if (currency == null) "null" else this.currency.toString()}, " +
            "defaultClassLevel=$defaultClassLevel, " +
            "hasInformationUrl=$hasInformationUrl, " +
            "isExperimentExpired=$isExperimentExpired)"
    }
}
