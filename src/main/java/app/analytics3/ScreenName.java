/*
 * Names the screens and on-screen sources that an analytics event can be tied to, each with the
 * fixed string that getValue returns.
 */
package app.analytics3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenName {
    SIGN_UP("signUp"),
    MAIN_SCREEN("mainScreen"),
    ACCOUNT_SETTINGS("accountSettings"),
    ABOUT_MENU("aboutMenu"),
    PHONE_SCREEN("phoneScreen"),
    ACTION_BAR_BUTTON("actionBarButton"),
    SCREEN_LIST_BUTTON("screenListButton"),
    MOBILE("mobile"),
    PROMOTION_VIEW("promotionView"),
    NOTIFICATION("notification"),
    REMINDER_POPOVER("reminderPopover");

    private static final EnumEntries<ScreenName> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Screen string, fixed per constant; the list mixes whole screens with controls such as
     * ACTION_BAR_BUTTON and with sources such as NOTIFICATION.
     */
    private final String value;

    private ScreenName(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
