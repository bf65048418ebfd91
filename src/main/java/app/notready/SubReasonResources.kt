/*
 * Maps a PaymentEligibilityStatus to the string and drawable resources of a not-ready screen:
 * subtitle, title, icon and primary button label. Each method is an independent when over the one
 * status given at construction, so the calls need no order and their results never change for an
 * instance.
 */
package app.notready

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.checkin.PaymentEligibilityStatus
import app.checkin.PaymentEligibilityStatus.*
import com.zalririx.androidkit.R

class SubReasonResources(private val subReason: PaymentEligibilityStatus) {

    @StringRes
    fun getSubtitleRes(): Int {
        // Both incompatible-with-current-region statuses share a subtitle, while the all-regions
        // status has its own. Any status not listed falls back to the same text as
        // INCOMPLETE_USER_ACCOUNT.
        return when(subReason) {
            BILLING_ACCOUNT_INSOLVENT -> R.string.BillingAccountInsolvent
            INCOMPLETE_USER_ACCOUNT -> R.string.CheckInErrorCommunityMismatchSubtitle
            ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_ALL_REGIONS -> R.string.CheckInErrorActiveProfileUnavailableInRegionAllowChangeSubtitle
            PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE -> R.string.CheckInErrorEmptyActivePaymentProfileSubtitle
            PAYMENT_METHOD_MISSING_IN_ALL_PROFILES -> R.string.CheckInErrorNoPaymentMethodsAvailableSubtitle
            ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION,
            ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION_BUT_OTHER_REGION_CAN_BE_SELECTED -> R.string.CheckInErrorIncompatiblePaymentMethodAllowRegionChangeSubtitle
            REFUSED_PAYMENT_METHODS -> R.string.CheckInErrorRefusedPaymentMethodsSubtitle
            else -> R.string.CheckInErrorCommunityMismatchSubtitle
        }
    }

    @StringRes
    fun getTitleRes(): Int {
        // All three incompatible-profile statuses share one title here, unlike the subtitle, where
        // the all-regions case differs. Unlisted statuses get the INCOMPLETE_USER_ACCOUNT title.
        return when(subReason) {
            BILLING_ACCOUNT_INSOLVENT -> R.string.CheckInErrorInsolventTitle
            INCOMPLETE_USER_ACCOUNT -> R.string.CheckInErrorCommunityMismatchTitle
            ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_ALL_REGIONS, ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION, ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION_BUT_OTHER_REGION_CAN_BE_SELECTED -> R.string.CheckInErrorActiveProfileUnavailableInRegionTitle
            PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE -> R.string.CheckInErrorEmptyActivePaymentProfileTitle
            PAYMENT_METHOD_MISSING_IN_ALL_PROFILES -> R.string.CheckInErrorNoPaymentMethodsAvailableTitle
            REFUSED_PAYMENT_METHODS -> R.string.CheckInErrorRefusedPaymentMethodsTitle
            else -> R.string.CheckInErrorCommunityMismatchTitle
        }
    }

    @DrawableRes
    fun getIconRes(): Int {
        // Every payment-method or payment-profile status gets the same payment illustration.
        // BILLING_ACCOUNT_INSOLVENT has its own icon, and everything else, INCOMPLETE_USER_ACCOUNT
        // included, gets the lightbulb one.
        return when(subReason) {
            BILLING_ACCOUNT_INSOLVENT -> R.drawable.ic_insolvent_error
            INCOMPLETE_USER_ACCOUNT -> R.drawable.illu_clouds_lightbulb_dark
            PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE,
            PAYMENT_METHOD_MISSING_IN_ALL_PROFILES,
            ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION,
            ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION_BUT_OTHER_REGION_CAN_BE_SELECTED,
            REFUSED_PAYMENT_METHODS,
            ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_ALL_REGIONS -> R.drawable.illu_clouds_payment_dark
            else -> R.drawable.illu_clouds_lightbulb_dark
        }
    }

    @StringRes
    fun getPrimaryButtonTitleRes(): Int {
        // Unlike the other methods, the fallback here differs from INCOMPLETE_USER_ACCOUNT:
        // unlisted statuses get a generic continue label. The all-regions and all-profiles
        // statuses get the add-method label, and the remaining listed payment statuses get the
        // edit label. For example, BILLING_ACCOUNT_INSOLVENT yields the insolvent title, its own
        // icon and the edit payment methods label.
        return when(subReason) {
            INCOMPLETE_USER_ACCOUNT -> R.string.CheckInErrorAccountSettingsRecoveryAction
            BILLING_ACCOUNT_INSOLVENT,
            PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE,
            REFUSED_PAYMENT_METHODS,
            ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION_BUT_OTHER_REGION_CAN_BE_SELECTED,
            ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION -> R.string.EditPaymentMethods
            ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_ALL_REGIONS,
            PAYMENT_METHOD_MISSING_IN_ALL_PROFILES -> R.string.CheckInAddNewMethodLabel
            else -> R.string.GenericContinue
        }
    }
}
