/*
 * Shows an error message either in a SnackBarView, hiding it when there is none, or as a snackbar
 * built for a root view.
 */
@file:JvmName("SnackBarUtils")

package snackbar

import android.view.ViewGroup
import app.error2.ErrorMessage
import app.ui.ext.makeSnackbarForView
import com.zalririx.common.reporter.ui.SnackBarView

fun showMessage(
    snackBar: SnackBarView,
    errorMessage: ErrorMessage?,
) {
    // Null hides the container, so passing null clears any message shown earlier.
    if (errorMessage == null) {
        snackBar.hideContainer()
    } else {
        snackBar.show(errorMessage)
    }
}

fun showSnackbar(
    rootView: ViewGroup,
    errorMessage: ErrorMessage?,
) {
    // Here null does nothing, and a snackbar already on screen is left alone.
    if (errorMessage == null) {
        return
    }
    val snackbar = errorMessage.makeSnackbarForView(rootView)
    // makeSnackbarForView may return null, and then nothing is shown.
    snackbar?.show()
}
