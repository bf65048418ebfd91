/*
 * Enumerates the outcomes of a payment eligibility check: OK, or a reason such as an incomplete
 * account, an insolvent billing account, refused or missing payment methods, or region
 * incompatibility.
 */
package app.checkin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentEligibilityStatus {
    ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_ALL_REGIONS,
    ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION,
    ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION_BUT_OTHER_REGION_CAN_BE_SELECTED,
    BILLING_ACCOUNT_INSOLVENT,
    INCOMPLETE_USER_ACCOUNT,
    OK,
    PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE,
    PAYMENT_METHOD_MISSING_IN_ALL_PROFILES,
    REFUSED_PAYMENT_METHODS;

    /**
     * Kotlin's entries list, built once from values() in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
