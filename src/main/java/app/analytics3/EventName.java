/*
 * Lists the analytics events the app can name, each bound to a fixed string that getValue returns.
 * Renaming a constant leaves its string unchanged, while editing a string changes what getValue
 * returns for that event. The two can differ a good deal, so search by string, not by constant
 * name.
 */
package app.analytics3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventName {
    CHECK_IN("checkIn"),
    CHECK_OUT("checkOut"),
    FIRST_CHECK_IN("firstCheckIn"),
    BEGIN_SIGNUP("beginSignup"),
    READ_MORE_DETAILS("readMoreDetails"),
    ALLOW_LOCATION_TRACKING("allowLocationTracking"),
    NOT_ALLOW_LOCATION_TRACKING("notAllowLocationTracking"),
    ALLOW_ACTIVITY_TRACKING("allowActivityTracking"),
    NOT_ALLOW_ACTIVITY_TRACKING("notAllowActivityTracking"),
    VIEW_NO_ACCESS_LOCATION_SCREEN("viewNoAccessLocationScreen"),
    ADD_MOBILE_NUMBER("addMobileNumber"),
    ADD_VALID_MOBILE_NUMBER("addValidMobileNumber"),
    ORIGINAL_REGION_DEFINED("originalRegionDefined"),
    ADD_ACTIVATION_CODE("addActivationCode"),
    ENTER_EMAIL("enterEmail"),
    VIEW_TERMS_CONDITIONS("viewTermsConditions"),
    VIEW_DATA_PROTECTION_RULES("viewDataProtectionRules"),
    VIEW_RIGHT_OF_WITHDRAWAL_WAIVER("viewRightOfWithdrawalWaiver"),
    ACCEPT_TERMS_CONDITIONS("acceptTermsConditions"),
    COMPLETE_PROFILE_SETUP("completeProfileSetup"),
    /**
     * The string is plural while the constant name is singular, so match on the string when
     * looking for this event.
     */
    CHANGE_TRAVEL_CLASS_SETTING("changeTravelClassSettings"),
    VIEW_TRAVEL_SETTINGS_REMINDER("viewTravelSettingsReminder"),
    DISMISS_TRAVEL_SETTINGS_REMINDER("dismissTravelSettingsReminder"),
    VIEW_TRAVEL_SETTINGS("viewTravelSettings"),
    VIEW_PASS_SETTINGS("viewPassSettings"),
    VIEW_TICKET("viewTicket"),
    ADD_PASS_INFO("addPassInfo"),
    COMPLETE_SIGN_UP("completeSignup"),
    SHARE_MGM_CODE("shareMgmCode"),
    COPY_MGM_CODE("copyMgmCode"),
    VIEW_MGM_SCREEN_FROM_MENU("viewMgmScreenFromMenu"),
    READ_MGM_PROMO_MSG("readMgmPromoMessage"),
    VIEW_PROMOTIONS_SCREEN("viewPromotionsScreen"),
    /**
     * From here on, several strings no longer follow their constant names, as in this one and
     * JOIN_A_PROMOTION below.
     */
    VIEW_JOIN_PROMOTION_SCREEN("viewBelmeRixScreen"),
    SUBMIT_PROMO_CODE("submitPromoCode"),
    JOIN_A_PROMOTION("belmeRix"),
    VIEW_PROMOTION_DETAILS("viewPromotionDetails"),
    LEAVE_A_PROMOTION("leavePromotion"),
    VIEW_COMMUNITY_STATION_SELECTOR("viewCommunityStationSelector"),
    CHANGE_TRAVEL_COMMUNITY("changeTravelCommunity"),
    VIEW_EASTER_EGG("viewEasterEgg"),
    VIEW_PARTNER_SCREEN("viewPartnerScreen"),
    VIEW_ABOUT_ZALRIRIX_SCREEN("viewAboutZalririxScreen"),
    /**
     * Each SMART_STOP constant, through CLICK_SMART_STOP_PERFORMED_NOTIFICATION, uses a string
     * built on a different word than its constant name, so the two can't be matched by text alone.
     */
    VIEW_SMART_STOP_CARD("viewMitaVioCard"),
    CLICK_SMART_STOP_CARD("clickMitaVioCard"),
    VIEW_SMART_STOP_SETTINGS_SCREEN("viewMitaVioSettingsScreen"),
    ENABLE_SMART_STOP("enableMitaVio"),
    DISABLE_SMART_STOP("disableMitaVio"),
    VIEW_SMART_STOP_COUNTDOWN("viewMitaVioCountdown"),
    SMART_STOP_COUNTDOWN_STOP_JOURNEY("mitaVioCountdownStopJourney"),
    SMART_STOP_COUNTDOWN_CONTINUE_TRAVELING("mitaVioCountdownContinueTraveling"),
    SHOW_SMART_STOP_PLANNED_NOTIFICATION("showMitaVioPlannedNotification"),
    CLICK_SMART_STOP_PLANNED_NOTIFICATION("clickMitaVioPlannedNotification"),
    SHOW_SMART_STOP_PERFORMED_NOTIFICATION("showMitaVioPerformedNotification"),
    CLICK_SMART_STOP_PERFORMED_NOTIFICATION("clickMitaVioPerformedNotification"),
    VIEW_COMMUNITY_WEBSITE("viewCommunityWebsite"),
    VIEW_PARTNER_WEBSITE("viewPartnerWebsite"),
    VIEW_PARTNER_MAP("viewPartnerMap"),
    CONTACT_PARTNER("contactPartner"),
    VIEW_BACKGROUND_RESTRICTED_WARNING("viewBackgroundRestrictedWarning");

    /**
     * Read-only list of all constants in declaration order, built once from values() when the enum
     * class initializes.
     */
    private static final EnumEntries<EventName> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Event name string, set only by the constructor, so it is fixed per constant.
     */
    private final String value;

    private EventName(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
