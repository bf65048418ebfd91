package com.zalririx.cc.sdk.internal;

public abstract class StationDropDownItem implements DropDownItem {

    public final UiStation station;
    public final boolean selectable;
    public final arrow.core.Either displayText;

    public StationDropDownItem(int stringResId, int marker) {
        this(stringResId);
    }

    public StationDropDownItem(UiStation station, String errorMessage, int marker) {
        this(station, errorMessage);
    }

    public StationDropDownItem(UiStation station, boolean selectable, arrow.core.Either displayText, int marker) {
        this(station, selectable, displayText);
    }

    public StationDropDownItem(int stringResId) {
        // Resource-backed label with no station and always selectable; the text is looked up when
        // shown.
        this(null, true, new arrow.core.Either.Right(Integer.valueOf(stringResId)), 0);
    }

    public StationDropDownItem(UiStation station, String errorMessage) {
        // station must be non-null, since selectability is read from it; the message is shown
        // verbatim.
        this(station, station.isSelectable(), new arrow.core.Either.Left(errorMessage), 0);
    }

    public StationDropDownItem(UiStation station, boolean selectable, arrow.core.Either displayText) {
        this.station = station;
        this.selectable = selectable;
        this.displayText = displayText;
    }

    @Override
    public final boolean isSelectable() {
        return this.selectable;
    }

    @Override
    public final Object getValue() {
        return this.station;
    }

    @Override
    public final String getDisplayText(P.m_2 $composer, int $changed) {
        // Opened here and closed by H() before the text is returned.
        $composer.S(1885260076);
        if (P.p_2.H()) {
            P.p_2.Q(1885260076, $changed, -1, "com.zalririx.cc.sdk.internal.ui.dropDown.StationDropDownItem.getDisplayText (StationDropDownList.kt:35)");
        }

        arrow.core.Either displayText = this.displayText;
        String text;
        // Only these two a_2 variants are handled; any other subtype throws di.t_2.
        if (displayText instanceof arrow.core.Either.Right) {
            // The resource id is resolved through the composer on every call, not stored as text.
            text = D0.g_2.a(((Number) ((arrow.core.Either.Right) displayText).getValue()).intValue(), $composer, 0);
        } else {
            if (!(displayText instanceof arrow.core.Either.Left)) {
                throw new di.t_2();
            }

            text = (String) ((arrow.core.Either.Left) displayText).getValue();
        }

        if (P.p_2.H()) {
            P.p_2.P();
        }

        $composer.H();
        return text;
    }
}
