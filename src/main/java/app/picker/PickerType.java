/*
 * Selects between two picker presentations, RECYCLER_VIEW and SPINNER_VIEW.
 */
package app.picker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PickerType {
    RECYCLER_VIEW,
    SPINNER_VIEW;

    private static final EnumEntries<PickerType> entries = EnumEntriesKt.enumEntries(values());
}
