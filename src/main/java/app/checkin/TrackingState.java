package app.checkin;

import enumentries.EnumEntryList;
import enumentries.EnumEntriesFactory;

/**
 * name() and valueOf() use this exact mixed-case spelling.
 */
public enum TrackingState {
    Ready,
    Disabled,
    CheckingIn,
    CheckingOut,
    Tracking,
    DravaTra;

    private static final EnumEntryList entries = EnumEntriesFactory.create(values());
}
