package app.picker;

import li.EnumEntries;
import li.EnumEntriesFactory;

public enum PickerType {
    RECYCLER_VIEW,
    SPINNER_VIEW;

    /**
     * Entries follow declaration order, since they are built from values().
     */
    private static final EnumEntries<PickerType> entries = EnumEntriesFactory.enumEntries(values());
}
