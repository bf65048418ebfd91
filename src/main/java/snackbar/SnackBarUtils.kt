package snackbar

import android.view.View
import app.error2.ErrorMessage
import app.ui.ext.makeSnackbarForView
import com.zalririx.common.reporter.ui.SnackBarView

/**
 * The binding adapters that show a screen's error message: as a Snackbar on a view, or in the
 * screen's SnackBarView.
 */
object SnackBarUtils {

    /** Shows the message as a Snackbar on view; a null message shows nothing. */
    @JvmStatic
    fun showSnackbar(view: View, errorMessage: ErrorMessage?) {
        errorMessage?.makeSnackbarForView(view)?.show()
    }

    @JvmStatic
    fun showError(view: View, errorMessage: ErrorMessage?) = showSnackbar(view, errorMessage)

    @JvmStatic
    fun bindErrorMessage(view: View, errorMessage: ErrorMessage?) = showSnackbar(view, errorMessage)

    /** Shows the message in the SnackBarView; a null message hides it. */
    @JvmStatic
    fun showMessage(snackBarView: SnackBarView, errorMessage: ErrorMessage?) {
        if (errorMessage != null) {
            snackBarView.show(errorMessage)
        } else {
            snackBarView.hideContainer()
        }
    }

    @JvmStatic
    fun bindMessage(snackBarView: SnackBarView, errorMessage: ErrorMessage?) = showMessage(snackBarView, errorMessage)
}
