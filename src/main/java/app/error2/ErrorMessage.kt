/*
 * Base of the reports that screens show: subclasses supply resources, dismissibility and an
 * optional action.
 */
package app.error2

import com.zalririx.common.reporter.ui.SnackBarView

abstract class ErrorMessage {
    /**
     * Null until set; no default is assigned.
     */
    var displayType: DisplayType? = null
    private var id: String? = null
    private var snackBarView: SnackBarView? = null

    abstract val action: ErrorDetail?
    abstract val backgroundColor: Int
    abstract val iconRes: Int
    abstract val messageRes: Int
    abstract val titleRes: Int
    /**
     * Nullable; the default, info and warning bases all answer false.
     */
    abstract val isDismissible: Boolean?

    enum class DisplayType(
        private val code: Int,
    ) {
        None(0),
        Inline(1),
        Overlay(2);
    }
}
