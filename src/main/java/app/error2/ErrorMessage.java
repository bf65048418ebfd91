package app.error2;

import app.error2.ErrorDetail;

import com.zalririx.common.reporter.ui.SnackBarView;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Base for user-facing reports; subclasses supply colour, icon, texts, action and dismissibility.
 */
public abstract class ErrorMessage {
    /**
     * Null until setDisplayType is called; no default is assigned.
     */
    private DisplayType displayType;
    private String id;
    private SnackBarView snackBarView;

    public ErrorMessage() {
    }

    public final DisplayType getDisplayType() {
        return displayType;
    }

    public final void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }

    public abstract ErrorDetail getAction();
    public abstract int getBackgroundColor();
    public abstract int getIconRes();
    public abstract int getMessageRes();
    public abstract int getTitleRes();
    /**
     * Boxed Boolean, so an override may return null; callers unboxing it must allow for that.
     */
    public abstract Boolean isDismissible();

    public enum DisplayType {
        None(0),
        Inline(1),
        Overlay(2);

        private static final EnumEntries<DisplayType> LOOKUP = EnumEntriesKt.enumEntries(values());

        /**
         * Fixed per constant: None 0, Inline 1, Overlay 2, matching declaration order.
         */
        private final int code;

        DisplayType(int code) {
            this.code = code;
        }
    }
}
