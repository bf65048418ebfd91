/*
 * Lists the states of check-in tracking, from Ready and Disabled through checking in, tracking and
 * checking out.
 */
package app.checkin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackingState {
    Ready,
    Disabled,
    CheckingIn,
    CheckingOut,
    Tracking,
    DravaTra;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
